/*
 * Applies a fixed list of item predicates to a menu. It returns a copy holding only the items that
 * every predicate accepts, in their original order.
 */
package com.drabenex.preguntados.menu.domain.service;

import com.drabenex.preguntados.menu.domain.model.Menu;
import com.drabenex.preguntados.menu.domain.model.MenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MenuItemFilters {
    private final List<MenuItemFilter> filters;

    public MenuItemFilters(List<? extends MenuItemFilter> filters) {
        Intrinsics.checkParameterIsNotNull(filters, "filters");
        // The caller's list is stored without copying, so later changes to that list affect later
        // applyTo calls.
        this.filters = (List<MenuItemFilter>) filters;
    }

    // Keeps only the items accepted by every filter
    public final Menu applyTo(Menu menu) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Iterable<MenuItem> items = menu.getItems();
        ArrayList kept = new ArrayList();
        Iterator<MenuItem> itemIterator = items.iterator();
        while (true) {
            if (!itemIterator.hasNext()) {
                break;
            }
            Object element = itemIterator.next();
            MenuItem menuItem = (MenuItem) element;
            List<MenuItemFilter> list = this.filters;
            boolean accepted = true;
            // With no filters, accepted stays true and every item is kept. The instanceof test
            // always holds for a List, so only the emptiness check matters.
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<MenuItemFilter> filterIterator = list.iterator();
                while (true) {
                    if (!filterIterator.hasNext()) {
                        break;
                    } else if (!filterIterator.next().filter(menuItem)) {
                        accepted = false;
                        break;
                    }
                }
            }
            if (accepted) {
                kept.add(element);
            }
        }
        // The result comes from menu.copy with the kept items; the passed menu is only read here.
        return menu.copy(kept);
    }
}
