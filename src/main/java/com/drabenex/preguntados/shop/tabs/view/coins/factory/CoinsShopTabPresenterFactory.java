/*
 * Static entry that builds a new CoinsShopTabPresenter on each call; by the time create returns,
 * that constructor has already called onViewReady on the shop presenter.
 */
package com.drabenex.preguntados.shop.tabs.view.coins.factory;

import com.drabenex.preguntados.shop.tabs.view.coins.CoinsShopTabListener;
import com.drabenex.preguntados.shop.tabs.view.coins.CoinsShopTabPresenter;

public final class CoinsShopTabPresenterFactory {

    private CoinsShopTabPresenterFactory() {
    }

    public static CoinsShopTabPresenter create(CoinsShopTabListener listener) {
        return new CoinsShopTabPresenter(listener);
    }
}
