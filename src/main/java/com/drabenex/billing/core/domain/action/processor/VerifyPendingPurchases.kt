/*
 * Settles purchases left unacknowledged: on every Connected connection event and every
 * ItemAlreadyOwned purchase event it fetches the pending purchases and, for each one that is
 * purchased but unacknowledged, uses the first sku's store price to acknowledge it as a
 * subscription or consume it as an in-app item, then reports its skus to the tracker. handleErrors
 * tracks and swallows the errors of each pass, so both trigger streams keep running. start must be
 * called for the automatic passes, and verifyAllPending can also be subscribed to directly.
 */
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
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class VerifyPendingPurchases(
    private val connectionObservable: Observable<ConnectionEvent>,
    private val productsService: ProductsService,
    private val purchaseObservable: Observable<PurchaseEvent>,
    private val consume: ConsumePurchase,
    private val acknowledge: AcknowledgeSubscription,
    private val tracker: BillingTracker
) : Processor {

    private val subscriptions = CompositeDisposable()

    /**
     * flatMapCompletable verifies the purchases concurrently; the first failure ends the whole
     * pass, and an empty pending list completes at once.
     */
    fun verifyAllPending(): Completable {
        return productsService
            .getPendingProducts()
            .flatMapObservable { purchases -> Observable.fromIterable(purchases) }
            .flatMapCompletable { purchase -> verifyPurchase(purchase) }
    }

    /**
     * A purchase that is not purchased or is already acknowledged completes with no store call or
     * tracking; tracking runs only after acknowledge or consume succeeds.
     */
    fun verifyPurchase(purchase: BillingPurchase): Completable {
        if (purchase.isPurchased && !purchase.isAcknowledged) {
            return acknowledgeOrConsume(purchase)
                .andThen(trackConsumption(purchase))
        }

        return Completable.complete()
    }

    fun acknowledgeOrConsume(purchase: BillingPurchase): Completable {
        // Only the first sku decides the product type; a purchase with no skus fails with
        // UnknownBillingProductException before any price lookup.
        return purchase.skus.firstOrNull()?.let { productId ->
            productsService.getStorePrice(productId).flatMapCompletable { price ->
                when (price.productType) {
                    ProductType.SUBSCRIPTION -> acknowledge.invoke(purchase)
                    ProductType.IN_APP -> consume.invoke(purchase)
                }
            }
        } ?: Completable.error(
            UnknownBillingProductException("No product ID in purchase")
        )
    }

    fun trackConsumption(purchase: BillingPurchase): Completable {
        return Completable.fromCallable { tracker.trackPendingProductsConsumed(purchase.skus) }
    }

    override fun start() {
        subscriptions.add(
            connectionObservable
                .observeOn(Schedulers.io())
                .filter { event -> event.state == ConnectionEventState.Connected }
                .flatMapCompletable { verifyAllPending().handleErrors() }
                .subscribe()
        )

        subscriptions.add(
            purchaseObservable
                .observeOn(Schedulers.io())
                .filter { event -> event.state == PurchaseState.ItemAlreadyOwned }
                .flatMapCompletable { verifyAllPending().handleErrors() }
                .subscribe()
        )
    }

    // Tracks the error and completes instead of failing the stream
    fun Completable.handleErrors(): Completable {
        return this.onErrorResumeNext { error -> Completable.fromCallable { tracker.trackError(error) } }
    }
}
