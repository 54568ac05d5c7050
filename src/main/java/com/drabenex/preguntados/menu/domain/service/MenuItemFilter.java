/*
 * Predicate for one menu item; MenuItemFilters keeps an item only when every filter returns true.
 */
package com.drabenex.preguntados.menu.domain.service;

import com.drabenex.preguntados.menu.domain.model.MenuItem;

public interface MenuItemFilter {
    boolean filter(MenuItem menuItem);
}
