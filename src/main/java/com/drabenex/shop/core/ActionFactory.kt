/*
 * Builds the shop's action objects from services taken from ServiceFactory. All actions share one
 * in-memory product repository, so products stored by registration are what GetPrice, Purchase and
 * HasPricesLoaded later read. RegisterAllProductsIfNeeded is built once and reused. Every other
 * provider returns a new action on each call.
 */
package com.drabenex.shop.core

import com.drabenex.shop.core.action.GetPrice
import com.drabenex.shop.core.action.GetSubscriptionPrice
import com.drabenex.shop.core.action.HasPricesLoaded
import com.drabenex.shop.core.action.Purchase
import com.drabenex.shop.core.action.RegisterActivity
import com.drabenex.shop.core.action.RegisterAllProductsIfNeeded
import com.drabenex.shop.core.action.RegisterProducts
import com.drabenex.shop.core.action.UnregisterActivity
import com.drabenex.shop.core.service.RegisterProductsService
import com.drabenex.shop.infrastructure.repository.InMemoryProductRepository

object ActionFactory {

    /**
     * Created on first use and then held for the life of the process. It is the only repository
     * handed to the actions.
     */
    private val productsRepository by lazy { InMemoryProductRepository() }

    /**
     * Built once, on the first call to provideRegisterAllProductsIfNeeded. Building it calls
     * provideProductService, which reads ServiceFactory.appType, so ServiceFactory.init must have
     * been subscribed first.
     */
    private val registerProductWhenNeeded by lazy {
        RegisterAllProductsIfNeeded(
            ServiceFactory.provideProductService(),
            RegisterProductsService(
                productsRepository,
                ServiceFactory.provideBillingService(),
                ServiceFactory.tracker
            ),
            ServiceFactory.tracker
        )
    }

    fun provideGetPrice(): GetPrice =
        GetPrice(productsRepository, ServiceFactory.provideBillingService())

    fun providePurchase(): Purchase =
        Purchase(ServiceFactory.provideBillingService(), ServiceFactory.tracker, productsRepository)

    fun provideRegisterAllProductsIfNeeded(): RegisterAllProductsIfNeeded =
        registerProductWhenNeeded

    /**
     * Each call builds a new RegisterProductsService, but it writes into the same shared
     * repository.
     */
    fun provideRegisterProducts(): RegisterProducts = RegisterProducts(
        RegisterProductsService(
            productsRepository,
            ServiceFactory.provideBillingService(),
            ServiceFactory.tracker
        )
    )

    fun provideRegisterActivity(): RegisterActivity =
        RegisterActivity(ServiceFactory.provideBillingService())

    fun provideUnregisterActivity(): UnregisterActivity =
        UnregisterActivity(ServiceFactory.provideBillingService())

    fun provideHasPricesLoaded() = HasPricesLoaded(productsRepository)

    fun provideGetSubscriptionPrice() =
        GetSubscriptionPrice(productsRepository, ServiceFactory.provideBillingService())
}
