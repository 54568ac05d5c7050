/*
 * Builds the two purchase use cases, BuyProductById and BuyProductV2, each from a BuyProduct
 * action obtained for the given context plus the repository from
 * ProductRepositoryInstanceProvider; nothing is cached here, so each call creates a new wrapper.
 */
package com.drabenex.preguntados.billing;

import android.content.Context;

import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;

public class BillingFactory {

    public static BuyProductById provideBuyProductById(Context context){
        BuyProduct buyProduct = ShopActionsInstanceProvider.providesBuyProduct(context);
        return new BuyProductById(buyProduct,ProductRepositoryInstanceProvider.provide());
    }

    public static BuyProductV2 provideBuyProductV2(Context context){
        return new BuyProductV2(ShopActionsInstanceProvider.providesBuyProduct(context), ProductRepositoryInstanceProvider.provide());
    }
}
