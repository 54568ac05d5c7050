package com.drabenex.preguntados.shop.tabs.view.coins;

import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.CoinsShopTabContract;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins.presenter.CoinsShopTabPresenterInstanceProvider;

/**
 * Shows the coin balance on the tab from its creation and follows the balance's changes while the
 * tab is attached, through the shop's coins tab presenter.
 */
public class CoinsShopTabPresenter {

    private final CoinsShopTabContract.Presenter presenter;

    public CoinsShopTabPresenter(final CoinsShopTabListener listener) {
        presenter = CoinsShopTabPresenterInstanceProvider.INSTANCE.provide(new CoinsShopTabContract.View() {
            @Override
            public boolean isActive() {
                return listener.isAttached();
            }

            @Override
            public void showCoinQuantity(long coins) {
                listener.setCoins(coins);
            }
        });
        presenter.onViewReady();
    }

    public void onViewDetached() {
        presenter.onViewRelease();
    }
}
