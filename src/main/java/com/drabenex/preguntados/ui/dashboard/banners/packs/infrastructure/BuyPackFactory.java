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

import m.f0.d.m_2;

/**
 * Stateless singleton that assembles a BuyPackPresenter from the product repository, the billing
 * purchase use case and the exception logger providers.
 */
public final class BuyPackFactory {

    public static final BuyPackFactory INSTANCE = new BuyPackFactory();

    private BuyPackFactory() {
    }

    /**
     * Each call builds a new presenter with its own new PurchaseErrorHandler. productId is the
     * product the presenter prices and buys.
     */
    public final BuyPackContract.Presenter createBuyPackPresenter(Context context,
                                                                  BuyPackContract.View view,
                                                                  String productId) {
        m_2.c(context, "context");
        m_2.c(view, "view");
        m_2.c(productId, "productId");
        Products products = ProductRepositoryInstanceProvider.provide();
        m_2.b(products, "ProductRepositoryInstanceProvider.provide()");
        BuyProductById buyProductById = BillingFactory.provideBuyProductById(context);
        m_2.b(buyProductById, "BillingFactory.provideBuyProductById(context)");
        ExceptionLogger exceptionLogger = ExceptionLoggerFactory.provide();
        m_2.b(exceptionLogger, "ExceptionLoggerFactory.provide()");
        PurchaseErrorHandler purchaseErrorHandler = new PurchaseErrorHandler();
        return new BuyPackPresenter(view, products, productId, buyProductById, exceptionLogger, purchaseErrorHandler);
    }
}
