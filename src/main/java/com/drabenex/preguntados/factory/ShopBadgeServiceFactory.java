/*
 * Builds a fresh ShopBadgeService on every create call, wired to the should-show-shop-badge
 * action.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.preguntados.dashboard.infrastructure.factory.ActionsFactory;
import com.drabenex.preguntados.dashboard.presentation.ShopBadgeService;

public final class ShopBadgeServiceFactory {

    public static final ShopBadgeServiceFactory INSTANCE = new ShopBadgeServiceFactory();

    private ShopBadgeServiceFactory() {
    }

    public static final ShopBadgeService create() {
        // The trailing 2 and null ask Kotlin to use the default value for the constructor's second
        // parameter.
        return new ShopBadgeService(ActionsFactory.provideShouldShowShopBadgeAction(), null, 2, null);
    }
}
