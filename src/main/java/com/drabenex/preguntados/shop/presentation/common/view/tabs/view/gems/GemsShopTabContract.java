/*
 * Pairs a gems tab view, which shows an int gem count, with a presenter driven by view ready and
 * release calls.
 */
package com.drabenex.preguntados.shop.presentation.common.view.tabs.view.gems;

public interface GemsShopTabContract {

    interface View {

        boolean isActive();

        void showGemQuantity(int gemCount);
    }

    interface Presenter {

        void onViewReady();

        void onViewRelease();
    }
}
