/*
 * Builds a BuyPackPresenter for one pack dialog. It wires the view and product id together with
 * the product repository, a billing purchase action bound to the given context, the exception
 * logger and a new PurchaseErrorHandler. It is a stateless singleton reached through INSTANCE, and
 * PacksDialog calls it once per dialog from onCreate.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.billing.BillingFactory;
import com.drabenex.preguntados.billing.BuyProductById;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContract;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter.BuyPackPresenter;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import kotlin.jvm.internal.Intrinsics;

public final class BuyPackFactory {

    public static final BuyPackFactory INSTANCE = new BuyPackFactory();

    private BuyPackFactory() {
    }

    public final BuyPackContract.Presenter createBuyPackPresenter(Context context,
                                                                  BuyPackContract.View view,
                                                                  String productId) {
        // Each argument is checked up front, so a null one throws before any collaborator is
        // fetched.
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(productId, "productId");
        Products products = ProductRepositoryInstanceProvider.provide();
        // The provider results are checked as well, so a null collaborator fails here instead of
        // later inside the presenter.
        Intrinsics.checkExpressionValueIsNotNull(products, "ProductRepositoryInstanceProvider.provide()");
        BuyProductById buyProductById = BillingFactory.provideBuyProductById(context);
        Intrinsics.checkExpressionValueIsNotNull(buyProductById, "BillingFactory.provideBuyProductById(context)");
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        Intrinsics.checkExpressionValueIsNotNull(exceptionLogger, "ExceptionLoggerFactory.provide()");
        // Created here rather than provided, so each presenter gets its own handler instance.
        PurchaseErrorHandler purchaseErrorHandler = new PurchaseErrorHandler();
        return new BuyPackPresenter(view, products, productId, buyProductById, exceptionLogger, purchaseErrorHandler);
    }
}
