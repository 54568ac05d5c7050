package com.drabenex.billing.core.domain.action.processor

import com.drabenex.billing.core.domain.action.AcknowledgeSubscription
import com.drabenex.billing.core.domain.action.ConsumePurchase
import com.drabenex.billing.core.domain.event.ConnectionEvent
import com.drabenex.billing.core.domain.event.ConnectionEventState
import com.drabenex.billing.core.domain.event.PurchaseEvent
import com.drabenex.billing.core.domain.event.PurchaseState
import com.drabenex.billing.core.domain.exception.register.UnknownBillingProductException
import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.model.ProductType
import com.drabenex.billing.core.domain.service.BillingTracker
import com.drabenex.billing.core.domain.service.ProductsService
import ht.b_2
import ht.u_2
import jt.a_2

class VerifyPendingPurchases(
    private val connectionObservable: u_2<ConnectionEvent>,
    private val productsService: ProductsService,
    private val purchaseObservable: u_2<PurchaseEvent>,
    private val consume: ConsumePurchase,
    private val acknowledge: AcknowledgeSubscription,
    private val tracker: BillingTracker
) : Processor {

    private val subscriptions = a_2()

    fun verifyAllPending(): b_2 {
        // Each pending purchase goes through flatMapCompletable, so purchases are verified
        // concurrently rather than one after another.
        return productsService
            .getPendingProducts()
            .s { purchases -> u_2.fromIterable(purchases) }
            .flatMapCompletable { purchase -> verifyPurchase(purchase) }
    }

    fun verifyPurchase(purchase: BillingPurchase): b_2 {
        // Only purchased, not yet acknowledged purchases are handled; every other purchase is
        // skipped.
        if (purchase.isPurchased && !purchase.isAcknowledged) {
            return acknowledgeOrConsume(purchase)
                .d(trackConsumption(purchase))
        }

        return b_2.i()
    }

    fun acknowledgeOrConsume(purchase: BillingPurchase): b_2 {
        // Only the first SKU decides the product type; a purchase without SKUs yields
        // UnknownBillingProductException.
        return purchase.skus.firstOrNull()?.let { productId ->
            productsService.getStorePrice(productId).r { price ->
                when (price.productType) {
                    // The store price's product type picks the action: subscriptions are
                    // acknowledged, in-app products consumed.
                    ProductType.SUBSCRIPTION -> acknowledge.invoke(purchase)
                    ProductType.IN_APP -> consume.invoke(purchase)
                }
            }
        } ?: b_2.y(
            UnknownBillingProductException("No product ID in purchase")
        )
    }

    /**
     * Reports every SKU of the purchase, not only the first one used to pick the type.
     */
    fun trackConsumption(purchase: BillingPurchase): b_2 {
        return b_2.B { tracker.trackPendingProductsConsumed(purchase.skus) }
    }

    override fun start() {
        cu.a_2.a(
            connectionObservable
                .observeOn(iu.a_2.c())
                .filter { event -> event.state == ConnectionEventState.Connected }
                .flatMapCompletable { verifyAllPending() }
                .handleErrors()
                .O(),
            subscriptions
        )

        // An ItemAlreadyOwned event reruns the full pending check, not just the item that was
        // being bought.
        cu.a_2.a(
            purchaseObservable
                .observeOn(iu.a_2.c())
                .filter { event -> event.state == PurchaseState.ItemAlreadyOwned }
                .flatMapCompletable { verifyAllPending() }
                .handleErrors()
                .O(),
            subscriptions
        )
    }

    // Tracks the error and completes instead of failing the stream
    fun b_2.handleErrors(): b_2 {
        return this.L { error -> b_2.B { tracker.trackError(error) } }
    }
}
