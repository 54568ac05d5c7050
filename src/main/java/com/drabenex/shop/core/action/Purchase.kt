/*
 * Runs a store purchase and its side effects in order. The billing service buys the product, then
 * the purchase is tracked, and finally a purchase_complete_event carrying the SKU is posted on the
 * event bus. A failed purchase is tracked as either a cancellation or an error and ends the
 * Completable with an error, so neither the tracking nor the notification runs.
 */
package com.drabenex.shop.core.action

import com.drabenex.preguntados.eventbus.EventBusModule
import com.drabenex.preguntados.eventbus.core.EventBusEvent
import com.drabenex.preguntados.eventbus.core.EventBusPayload
import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.domain.TrackEvent
import com.drabenex.shop.core.exception.PurchaseCanceledException
import com.drabenex.shop.core.exception.UserCanceledPurchase
import com.drabenex.shop.core.repository.ProductRepository
import com.drabenex.shop.core.service.BillingService
import com.drabenex.shop.core.tracker.Tracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class Purchase(private val service: BillingService, private val tracker: Tracker, private val repository: ProductRepository) {

    operator fun invoke(productId: String, referral: String, type: String): Completable {
        val payload = EventBusPayload()
        payload.put("SKU", productId)

        // The whole chain is assembled when invoke is called, but each andThen step runs only
        // after the previous one completes. The payload built above is captured for the final
        // action.
        return service.purchase(productId)
                .onErrorResumeNext { purchaseError(it, referral, type, productId) }
            .andThen(purchaseAndTrack(productId, referral, type))
            .andThen(Completable.fromAction { notifyPurchaseComplete(payload) })
    }

    // Tracks the purchase of non-subscription products; tracking failures are ignored.
    private fun purchaseAndTrack(productId: String, referral: String, type: String) =
            repository[productId].flatMapSingle { product -> service.getStoreName().map(ProductWithStoreName(product)) }
                    .filter(NonSubscriptionFilter)
                    .flatMapCompletable { (first, second) ->
                        tracker.trackPurchase(TrackEvent(first.id, 1, first.price, referral, type, second))
                    }
                    .onErrorComplete()

    /**
     * The supplier runs at subscription, so the failure is tracked each time the returned
     * Completable is subscribed. Its result becomes the emitted error.
     */
    private fun purchaseError(throwable: Throwable, referral: String, type: String, productId: String): Completable {
        return Completable.error { trackPurchaseFailure(throwable, this, productId, referral, type) }
    }

    private class ProductWithStoreName(private val product: Product) :
        Function<String, Pair<Product, String>> {
        override fun apply(name: String) =
                product to name
    }

    /**
     * Pairs whose product type equals "SUBSCRIPTION" are dropped, so nothing is tracked for them.
     */
    private object NonSubscriptionFilter : Predicate<Pair<Product, String>> {
        override fun test(t: Pair<Product, String>) = t.first.type != SUBSCRIPTION
    }

    private companion object {
        const val SUBSCRIPTION = "SUBSCRIPTION"

        private fun notifyPurchaseComplete(payload: EventBusPayload) {
            EventBusModule.getEventBus().notify(EventBusEvent("purchase_complete_event", payload))
        }

        /**
         * A PurchaseCanceledException is reported as a cancellation and replaced by
         * UserCanceledPurchase. Any other error is reported and passed on unchanged.
         */
        private fun trackPurchaseFailure(
            e: Throwable,
            purchase: Purchase,
            productId: String,
            referral: String,
            type: String
        ) = if (e is PurchaseCanceledException) {
            purchase.tracker.trackPurchaseCanceled(productId, referral, type)
            UserCanceledPurchase()
        } else {
            purchase.tracker.trackPurchaseError(productId, referral, type, e)
            e
        }
    }
}
