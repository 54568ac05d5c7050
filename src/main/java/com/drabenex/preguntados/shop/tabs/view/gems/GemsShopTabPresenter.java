package com.drabenex.preguntados.shop.tabs.view.gems;

import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.GemsShopTabContract;
import com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems.presenter.GemsShopTabPresenterInstanceProvider;

/**
 * Shows the gem balance on the tab from its creation and follows the balance's changes while the
 * tab is attached, through the shop's gems tab presenter.
 */
public class GemsShopTabPresenter {

    private final GemsShopTabContract.Presenter presenter;

    public GemsShopTabPresenter(final GemsShopTabListener listener) {
        presenter = GemsShopTabPresenterInstanceProvider.provide(new GemsShopTabContract.View() {
            @Override
            public boolean isActive() {
                return listener.isAttached();
            }

            @Override
            public void showGemQuantity(int gemCount) {
                listener.setGems(gemCount);
            }
        });
        presenter.onViewReady();
    }

    public void onViewDetached() {
        presenter.onViewRelease();
    }
}
