/*
 * Builds the gems shop tab's presenter around the listener it is handed, through a static call
 * only.
 */
package com.drabenex.preguntados.shop.tabs.view.gems.factory;

import com.drabenex.preguntados.shop.tabs.view.gems.GemsShopTabListener;
import com.drabenex.preguntados.shop.tabs.view.gems.GemsShopTabPresenter;

public final class GemsShopTabPresenterFactory {

    /**
     * No instances.
     */
    private GemsShopTabPresenterFactory() {
    }

    public static GemsShopTabPresenter create(GemsShopTabListener listener) {
        return new GemsShopTabPresenter(listener);
    }
}
