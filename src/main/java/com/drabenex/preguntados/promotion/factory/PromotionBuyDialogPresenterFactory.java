/*
 * Wires a PromotionBuyDialogPresenter to a given view by pulling each collaborator from shared
 * providers. The product lookup and product load actions come from
 * PromotionBuyDialogActionsFactory. The product mapper and the purchase action come from
 * ShopActionsInstanceProvider, and the purchase action is built with the context that
 * AndroidComponentsFactory supplies. Each call to create builds a new presenter around the view it
 * is given.
 */
package com.drabenex.preguntados.promotion.factory;

import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.promotion.core.actions.GetPromotionProduct;
import com.drabenex.preguntados.promotion.core.actions.LoadPromotionProduct;
import com.drabenex.preguntados.promotion.core.factory.PromotionBuyDialogActionsFactory;
import com.drabenex.preguntados.promotion.presenter.PromotionBuyDialogPresenter;
import com.drabenex.preguntados.promotion.ui.PromotionBuyView;
import com.drabenex.preguntados.shop.domain.action.BuyProduct;
import com.drabenex.preguntados.shop.domain.action.ShopActionsInstanceProvider;
import com.drabenex.preguntados.shop.infrastructure.repository.ShopProductMapper;

import kotlin.jvm.internal.Intrinsics;

public final class PromotionBuyDialogPresenterFactory {
    /**
     * Singleton holder with a private constructor; create is static, so it is reached through the
     * class directly.
     */
    public static final PromotionBuyDialogPresenterFactory INSTANCE = new PromotionBuyDialogPresenterFactory();

    private PromotionBuyDialogPresenterFactory() {
    }

    public static final PromotionBuyDialogPresenter create(PromotionBuyView view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        GetPromotionProduct getPromotionProduct = PromotionBuyDialogActionsFactory.INSTANCE.createGetPromotionBuyDialogProduct();
        ShopProductMapper shopAdapter = ShopActionsInstanceProvider.provideShopAdapter();
        // Throws at once if a provider returns null, naming the provider call, instead of letting
        // the presenter constructor reject it later.
        Intrinsics.checkExpressionValueIsNotNull(shopAdapter, "ShopActionsInstanceProvider.provideShopAdapter()");
        BuyProduct buyProduct = ShopActionsInstanceProvider.providesBuyProduct(AndroidComponentsFactory.provideContext());
        Intrinsics.checkExpressionValueIsNotNull(buyProduct, "ShopActionsInstanceProvi…Factory.provideContext())");
        LoadPromotionProduct loadPromotionBuyDialogProducts = PromotionBuyDialogActionsFactory.INSTANCE.createLoadPromotionBuyDialogProducts();
        return new PromotionBuyDialogPresenter(view, getPromotionProduct, shopAdapter, buyProduct, loadPromotionBuyDialogProducts);
    }
}
