/*
 * Defines the mini-shop screen's roles: the presenter takes creation, product taps and close
 * requests, and drives the view to list products, report purchase results and close.
 */
package com.drabenex.preguntados.ui.shop.minishop2.domain;

import com.drabenex.preguntados.shop.domain.model.Product;

import java.util.List;

public interface MiniShopContract {

    interface View {
        void showProducts(List<Product> products);
        void showPurchaseErrorMessage();
        void showPurchaseVerificationErrorMessage();
        void showUnsupportedDialog();
        void close();
        boolean isActive();
        void onPurchaseSuccess(Product product);
        void showSuccessfulPurchaseMessage();
    }

    interface Presenter {
        void onViewCreated();
        void onProductClicked(Product product);
        void onCloseViewClicked();
    }
}
