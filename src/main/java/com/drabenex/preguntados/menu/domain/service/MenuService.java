/*
 * Builds the menu for the current user. A paid version gets the default menu, otherwise the menu
 * with the buy-pro entry. The chosen menu is then passed through the item filters.
 */
package com.drabenex.preguntados.menu.domain.service;

import com.drabenex.preguntados.menu.domain.model.Menu;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MenuService {
    private final MenuItemFilters menuItemsItemFilters;
    private final Function0<Boolean> paidVersionProvider;

    public MenuService(Function0<Boolean> paidVersionProvider, MenuItemFilters menuItemsItemFilters) {
        Intrinsics.checkParameterIsNotNull(paidVersionProvider, "paidVersionProvider");
        Intrinsics.checkParameterIsNotNull(menuItemsItemFilters, "menuItemsItemFilters");
        this.paidVersionProvider = paidVersionProvider;
        this.menuItemsItemFilters = menuItemsItemFilters;
    }

    public final Menu find() {
        Menu menu;
        // The provider is invoked on every find, so a change in paid status after construction
        // affects the next menu.
        if (this.paidVersionProvider.invoke().booleanValue()) {
            menu = Menu.Companion.buildDefault();
        } else {
            menu = Menu.Companion.buildWithBuyPro();
        }
        // Filtering runs after the variant is chosen, so the filters also see the buy-pro item.
        return this.menuItemsItemFilters.applyTo(menu);
    }
}
