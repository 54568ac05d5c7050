/*
 * Hands out one shared ShopController, created on the first call over the ShopManager of the
 * application context. The method is synchronized, so concurrent first calls build only one
 * controller.
 */
package com.drabenex.gamescommon.shop;

import android.content.Context;

public final class ShopControllerProvider {

    private static ShopController instance;

    private ShopControllerProvider() {
    }

    /**
     * The one controller, over the app's shop manager.
     */
    public static synchronized ShopController getInstance(Context context) {
        if (instance == null) {
            instance = new ShopController(ShopManager.getInstance(context.getApplicationContext()));
        }
        return instance;
    }
}
