/*
 * Declares the two sides of the shop page: the view shows loading states, product lists and
 * purchase outcomes, while the presenter takes purchase requests and is told when the view goes
 * away.
 */
package com.drabenex.preguntados.shop.presentation.common.view.page;

import com.drabenex.preguntados.shop.domain.model.Product;

import java.util.List;

public interface ShopPageContract {
    interface Presenter {

        void onViewReleased();

        void purchaseProduct(Product product);
    }

    interface View {

        void showLoading();

        void hideLoading();

        void showListLoading();

        void hideListLoading();

        boolean isActive();

        void showProducts(List<Product> products);

        void showPurchaseErrorMessage();

        void showPurchaseSuccessMessage();

        void showPurchaseVerificationErrorMessage();

        void showUnsupportedDialog();
    }
}
