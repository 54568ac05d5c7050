/*
 * Builds the buy-pack presenter for the dashboard pack banner by gathering its collaborators and
 * wiring them into a BuyPackPresenterV2. There is a single shared instance and the constructor is
 * private, so callers go through INSTANCE. The Context passed in is used only to get the billing
 * purchase action; the other collaborators come from static providers.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.infrastructure;

import android.content.Context;

import com.drabenex.preguntados.billing.BillingFactory;
import com.drabenex.preguntados.billing.BuyProductV2;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.shop.domain.analytics.ShopAnalytics;
import com.drabenex.preguntados.shop.domain.repository.Products;
import com.drabenex.preguntados.shop.infrastructure.repository.ProductRepositoryInstanceProvider;
import com.drabenex.preguntados.shop.infrastructure.tracking.ShopAnalyticsInstanceProvider;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContractV2;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.presenter.BuyPackPresenterV2;
import com.drabenex.preguntados.ui.shop.minishop2.domain.PurchaseErrorHandler;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

public final class BuyPackFactoryV2 {

    public static final BuyPackFactoryV2 INSTANCE = new BuyPackFactoryV2();

    private BuyPackFactoryV2() {
    }

    public final BuyPackContractV2.Presenter createBuyPackPresenter(Context context,
            BuyPackContractV2.View view,
            String productId) {

        Products products = ProductRepositoryInstanceProvider.provide();
        BuyProductV2 buyProduct = BillingFactory.provideBuyProductV2(context);
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        ShopAnalytics shopAnalytics = ShopAnalyticsInstanceProvider.provide();
        // A new error handler is created on every call, so presenters built here never share one.
        PurchaseErrorHandler purchaseErrorHandler = new PurchaseErrorHandler();

        // The caller's view and product id are passed straight through; the presenter looks up
        // that id's price and buys that same id.
        return new BuyPackPresenterV2(view,
                products,
                productId,
                buyProduct,
                exceptionLogger,
                shopAnalytics,
                purchaseErrorHandler);
    }
}
