/*
 * Builds billing actions and processors by wiring in services from ServiceFactory. Every call
 * creates new action objects, and nested actions such as ConsumePurchase are built again for each
 * parent. The services they receive still share ServiceFactory's lazily created subjects and
 * repositories, so actions built by separate calls see the same events and products.
 * ServiceFactory must be configured before any method here except provideActivityRegister runs,
 * because each of the others reaches a provider that reads its context or user provider.
 */
package com.drabenex.billing.core.factory

import com.drabenex.billing.core.domain.action.AcknowledgeSubscription
import com.drabenex.billing.core.domain.action.AreProductsRegistered
import com.drabenex.billing.core.domain.action.ConsumePurchase
import com.drabenex.billing.core.domain.action.GetStorePrice
import com.drabenex.billing.core.domain.action.Initialize
import com.drabenex.billing.core.domain.action.PurchaseProduct
import com.drabenex.billing.core.domain.action.RegisterProducts
import com.drabenex.billing.core.domain.action.processor.Processor
import com.drabenex.billing.core.domain.action.processor.ReconnectOnClientDisconnection
import com.drabenex.billing.core.domain.action.processor.Starter
import com.drabenex.billing.core.domain.action.processor.VerifyPendingPurchases
import com.drabenex.billing.infrastructure.ActivityRegister
import com.drabenex.billing.infrastructure.service.TogglesServiceDefault

object ActionFactory {

    fun createAcknowledgeSubscription(): AcknowledgeSubscription {
        return AcknowledgeSubscription(
            ServiceFactory.provideApiBillingService(),
            ServiceFactory.provideStoreBillingService()
        )
    }

    fun createConsumePurchase(): ConsumePurchase {
        return ConsumePurchase(ServiceFactory.provideApiBillingService(), ServiceFactory.provideStoreBillingService())
    }

    fun createReconnectOnClientDisconnection(): ReconnectOnClientDisconnection {
        return ReconnectOnClientDisconnection(
            ServiceFactory.provideConnectionObservable(),
            ServiceFactory.provideConnectionService()
        )
    }

    /**
     * The connection and purchase subjects passed here are the same instances that
     * provideConnectionService hands to StoreConnectionService.
     */
    fun createVerifyPendingPurchases(): VerifyPendingPurchases {
        return VerifyPendingPurchases(
            ServiceFactory.provideConnectionObservable(),
            ServiceFactory.provideProductsService(),
            ServiceFactory.providePurchaseEventObservable(),
            createConsumePurchase(),
            createAcknowledgeSubscription(),
            ServiceFactory.provideTracker()
        )
    }

    /**
     * Returns the single lazily created register, which is the same instance passed to every
     * StoreProductsService.
     */
    fun provideActivityRegister(): ActivityRegister {
        return ServiceFactory.activityRegister
    }

    fun provideAreProductsRegistered(): AreProductsRegistered {
        return AreProductsRegistered(ServiceFactory.provideProductsService())
    }

    fun provideGetStorePrice(): GetStorePrice {
        return GetStorePrice(ServiceFactory.provideProductsService())
    }

    fun provideInitialize(): Initialize {
        return Initialize(
            ServiceFactory.provideConnectionService(),

            )
    }

    /**
     * Each call builds its own ConsumePurchase, AcknowledgeSubscription and TogglesServiceDefault.
     * Only the purchase subject and the repositories behind the products service are shared.
     */
    fun providePurchase(): PurchaseProduct {
        return PurchaseProduct(
            createConsumePurchase(),
            createAcknowledgeSubscription(),
            ServiceFactory.providePurchaseEventObservable(),
            ServiceFactory.provideProductsService(),
            ServiceFactory.provideTracker(),
            TogglesServiceDefault()
        )
    }

    fun provideRegisterProducts(): RegisterProducts {
        return RegisterProducts(ServiceFactory.provideProductsService())
    }

    /**
     * The processors are passed in a fixed order, with reconnection before pending-purchase
     * verification. Each call builds new processor instances over the same shared subjects.
     */
    fun provideStarter(): Starter {
        val processors: List<Processor> = listOf(
            createReconnectOnClientDisconnection(),
            createVerifyPendingPurchases()
        )

        return Starter(processors)
    }

}
