/*
 * Pairs a coins tab view, which shows a coin count, with a presenter driven by view ready and
 * release calls.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.coins;

public interface CoinsShopTabContract {

    interface Presenter {
        void onViewReady();

        void onViewRelease();
    }

    interface View {

        boolean isActive();

        void showCoinQuantity(long coins);

    }
}
