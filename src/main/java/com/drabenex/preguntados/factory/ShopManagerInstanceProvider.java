/*
 * Returns the singleton ShopManager from getInstance through one static provide method.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.gamescommon.shop.ShopManager;

public class ShopManagerInstanceProvider {
    public static ShopManager provide() {
        return ShopManager.getInstance();
    }
}
