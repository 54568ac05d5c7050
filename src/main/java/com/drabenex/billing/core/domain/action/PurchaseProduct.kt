/*
 * Runs a product purchase as one Completable. It checks that the product is available, starts the
 * store purchase, then waits for the first purchase event and finishes it by consuming or
 * acknowledging it. An unavailable product ends as UnknownBillingProductException, after tracking
 * the loaded product ids if the toggle is on. The event stream is subscribed only after the
 * purchase call completes, and the first event alone decides the outcome. Completion runs on the
 * io scheduler and picks consume or acknowledge from the stored price's product type.
 */
package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.event.PurchaseEvent
import com.drabenex.billing.core.domain.event.PurchaseState
import com.drabenex.billing.core.domain.exception.purchase.InvalidPurchaseStateException
import com.drabenex.billing.core.domain.exception.purchase.MissingPurchaseDataException
import com.drabenex.billing.core.domain.exception.purchase.PurchaseCanceledException
import com.drabenex.billing.core.domain.exception.purchase.PurchaseException
import com.drabenex.billing.core.domain.exception.purchase.UnsupportedBillingException
import com.drabenex.billing.core.domain.exception.register.UnknownBillingProductException
import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.domain.model.ProductType
import com.drabenex.billing.core.domain.service.BillingTracker
import com.drabenex.billing.core.domain.service.ProductsService
import com.drabenex.billing.core.domain.service.TogglesService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeObserver
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

import io.reactivex.rxjava3.schedulers.Schedulers

class PurchaseProduct(
    private val consumePurchase: ConsumePurchase,
    private val acknowledgeSubscription: AcknowledgeSubscription,
    private val purchaseEventObservable: Observable<PurchaseEvent>,
    private val productsService: ProductsService,
    private val billingTracker: BillingTracker,
    private val togglesService: TogglesService
) {

    /**
     * Order matters: an unavailable product becomes an empty Maybe, which switchIfEmpty turns into
     * UnknownBillingProductException before any purchase starts; otherwise the purchase runs and
     * only then is the event stream watched.
     */
    operator fun invoke(product: String): Completable =
        checkProductAvailable(product)
            .switchIfEmpty(unknownProductErrorHandler(product))
            .flatMapCompletable { executePurchase(product) }
            .andThen(purchaseAndAcknowledge(product))

    /**
     * Emits true for an available product and completes empty otherwise, since resolveAvailability
     * never yields true for an unavailable one.
     */
    private fun checkProductAvailable(productId: String): Maybe<Boolean> =
        productsService.isAvailable(productId)
            .flatMap { resolveAvailability(productId, it) }
            .filter { it }

    private fun resolveAvailability(productId: String, available: Boolean): Single<Boolean> =
        if (available)
            Single.just(true)
        else
            if (togglesService.isProductNotFoundTrackEnabled())
                /**
                 * Tracking is only a side effect: the result is still false, so the product is
                 * treated as unknown either way.
                 */
                checkProductIdNotFound(productId)
            else
                Single.just(false)

    private fun checkProductIdNotFound(productId: String): Single<Boolean> =
        productsService.findProductIdsLoaded()
            .doOnSuccess { productIds -> billingTracker.trackProductNotFoundError(productId, productIds) }
            .flatMap { Single.just(false) }

    private fun executePurchase(productId: String): Completable =
        productsService.purchase(productId)

    /**
     * Errors each subscriber at once and serves as the fallback when the availability check
     * completes empty.
     */
    private fun unknownProductErrorHandler(productId: String): MaybeSource<Boolean> =
        MaybeSource { observer -> reportUnknownProduct(productId, observer) }

    private fun completePurchase(purchase: BillingPurchase): Completable {
        // Only the first SKU is used; a purchase with no SKUs fails with
        // MissingPurchaseDataException.
        val productId = purchase.skus.firstOrNull()
            ?: return Completable.error(MissingPurchaseDataException())

        return productsService.getStorePrice(productId)
            .switchIfEmpty(MaybeSource<ProductPrice> { signalUnknownProduct(productId, it) })
            .flatMapCompletable {
                when (it.productType) {
                    ProductType.IN_APP -> consumePurchase(purchase)
                    ProductType.SUBSCRIPTION -> acknowledgeSubscription(purchase)
                }
            }
    }

    /**
     * Both observeOn calls move the completion work and the final completion signal onto the io
     * scheduler rather than the thread that delivered the purchase event.
     */
    private fun purchaseAndAcknowledge(productId: String): Completable =
        purchaseEventsFor(productId)
            .observeOn(Schedulers.io())
            .flatMapCompletable { deferPurchaseCompletion(it) }
            .observeOn(Schedulers.io())

    // Waits for the purchase events and emits the purchase of the given product
    private fun purchaseEventsFor(productId: String): Observable<BillingPurchase> =
        Single
            .create<BillingPurchase> { subscribeToPurchaseEvents(productId, it) }
            .toObservable()

    /**
     * The Single takes only the first event: any state other than Purchased maps to an error, and
     * later events are ignored by the terminated emitter.
     */
    private fun subscribeToPurchaseEvents(productId: String, emitter: SingleEmitter<BillingPurchase>) {
        val disposable = purchaseEventObservable
            .subscribe(
                { event ->
                    when (event.state) {
                        PurchaseState.Purchased -> emitPurchase(productId, event, emitter)
                        PurchaseState.Canceled -> emitter.onError(PurchaseCanceledException())
                        PurchaseState.UnsupportedBilling -> emitter.onError(UnsupportedBillingException())
                        PurchaseState.UnknownError -> emitPurchaseError(emitter, PurchaseState.UnknownError)
                        PurchaseState.ItemAlreadyOwned -> emitPurchaseError(emitter, PurchaseState.ItemAlreadyOwned)
                        PurchaseState.ProductNotAvailable -> emitPurchaseError(emitter, PurchaseState.ProductNotAvailable)
                        PurchaseState.InvalidArguments -> emitPurchaseError(emitter, PurchaseState.InvalidArguments)
                        PurchaseState.BillingApiError -> emitPurchaseError(emitter, PurchaseState.BillingApiError)
                        PurchaseState.FeatureNotSupported -> emitPurchaseError(emitter, PurchaseState.FeatureNotSupported)
                        PurchaseState.PlayStoreNotConnected -> emitPurchaseError(emitter, PurchaseState.PlayStoreNotConnected)
                        PurchaseState.TimeOut -> emitPurchaseError(emitter, PurchaseState.TimeOut)
                        PurchaseState.NetworkIsDown -> emitPurchaseError(emitter, PurchaseState.NetworkIsDown)
                    }
                },
                { emitter.onError(it) })
        // Ties the upstream subscription to the Single, so it is disposed once the Single
        // terminates or is disposed.
        emitter.setDisposable(disposable)
    }

    private fun emitPurchase(
        productId: String,
        event: PurchaseEvent,
        emitter: SingleEmitter<BillingPurchase>
    ) {
        // A Purchased event must carry a purchase whose SKUs include this product id; otherwise it
        // fails with MissingPurchaseDataException rather than waiting for another event.
        event
            .purchase
            ?.takeIf { it.skus.contains(productId) }
            ?.let { emitter.onSuccess(it) }
            ?: emitter.onError(MissingPurchaseDataException())
    }

    private fun emitPurchaseError(emitter: SingleEmitter<BillingPurchase>, state: PurchaseState) {
        // The exception carries only the state's name as its message, so callers tell these
        // failures apart by that text.
        val exception = PurchaseException(state.name)
        emitter.onError(exception)
    }

    private fun deferPurchaseCompletion(purchase: BillingPurchase): Completable =
        Completable
            .defer { acknowledgePurchase(purchase, this) }

    companion object {
        /**
         * Both helpers error the observer with UnknownBillingProductException carrying the product
         * id.
         */
        private fun signalUnknownProduct(
            productId: String,
            observer: MaybeObserver<*>
        ) = observer.onError(UnknownBillingProductException(productId))

        private fun reportUnknownProduct(
            productId: String,
            observer: MaybeObserver<*>
        ) = observer.onError(UnknownBillingProductException(productId))

        // Consumes or acknowledges a purchased product unless it is already acknowledged
        private fun acknowledgePurchase(
            purchase: BillingPurchase,
            product: PurchaseProduct
        ): CompletableSource =
            when {
                // A purchase whose isPurchased is false is rejected with its state in the message;
                // an already acknowledged one completes without consuming or acknowledging it
                // again.
                purchase.isPurchased.not() ->
                    Completable.error(InvalidPurchaseStateException("Purchase not in PURCHASED state: ${purchase.purchaseState}"))
                purchase.isAcknowledged ->
                    Completable.complete()
                else ->
                    product.completePurchase(purchase)
            }
    }
}
