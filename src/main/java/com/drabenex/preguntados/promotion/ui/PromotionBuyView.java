/*
 * Declares what a promotion purchase screen must do: show two products, report purchase success or
 * failure, record purchase analytics events and close itself.
 */
package com.drabenex.preguntados.promotion.ui;

import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.shop.domain.model.Product;

public interface PromotionBuyView {

    /**
     * Takes two products, one passed as the big offer and one as the small.
     */
    void configureProducts(Product bigProduct, Product smallProduct);

    void showSuccessfulPurchaseMessage();

    void showApiVerificationError();

    void showPurchaseError();

    void trackAmplitudePurchase(ProductDTO purchasedProduct);

    void trackAppboyPurchase(ProductDTO purchasedProduct);

    /**
     * Takes only a price string, unlike the other tracking methods, which take the whole product.
     */
    void trackAppboyBuyProduct(String price);

    void trackPurchaseIntent(ProductDTO purchasedProduct);

    void showBillingUnsupportedException();

    void close();
}
