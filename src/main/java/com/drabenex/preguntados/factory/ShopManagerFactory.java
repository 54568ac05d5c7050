package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.shop.ShopManager;

/**
 * Written from single mode's older activities: the app's shop manager.
 */
public final class ShopManagerFactory {

    private ShopManagerFactory() {
    }

    public static ShopManager create() {
        return ShopManager.getInstance();
    }

    public static ShopManager provide() {
        return create();
    }
}
