/*
 * Exposes one shared instance whose getMenuItemFilters always returns an empty, read-only list of
 * MenuItemFilter.
 */
package com.drabenex.preguntados.menu.infrastructure.service;

import com.drabenex.preguntados.menu.domain.service.MenuItemFilter;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class Filters {

    public static final Filters INSTANCE = new Filters();

    private Filters() {
    }

    public final List<MenuItemFilter> getMenuItemFilters() {
        // The Kotlin empty list is read-only, so callers that try to add to it get an
        // UnsupportedOperationException.
        return CollectionsKt.emptyList();
    }
}
