/*
 * Pairs the buy-pack presenter with the view it drives: the view forwards lifecycle and button
 * events to the presenter, and the presenter answers through the display methods on View.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation;

public interface BuyPackContractV2 {

    interface Presenter{
        void onBuyProductClicked();

        void onViewDestroy();

        void onViewReady();

        void onCloseButtonClicked();
    }

    interface View {

        void closeView();

        void showPurchaseErrorMessage();

        void showPrice(String price);

        void showPurchaseVerificationErrorMessage();

        void showUnsupportedDialog();

        void showSuccessfulPurchase();

        void loadImage();

        void showUnknownError();
    }

}
