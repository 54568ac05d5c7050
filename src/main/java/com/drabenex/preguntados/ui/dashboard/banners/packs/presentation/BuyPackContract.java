package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation;

/**
 * Pairs the pack dialog's presenter, which receives lifecycle and click events, with the view it
 * drives to load the image, show the price, report purchase results and close.
 */
public interface BuyPackContract {

    interface Presenter {

        void onViewReady();

        void onCloseButtonClicked();

        void onBuyProductClicked();

        void onViewDestroy();
    }

    interface View {

        void loadImage();

        void closeView();

        void showPrice(String price);

        void showUnsupportedDialog();

        void showSuccessfulPurchase();

        void showUnknownError();

        void showPurchaseErrorMessage();

        void showPurchaseVerificationErrorMessage();
    }
}
