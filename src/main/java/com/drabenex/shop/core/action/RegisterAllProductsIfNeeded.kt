/*
 * Makes sure the shop's products are registered, fetching them only when the registration service
 * reports they are not loaded. Callers that need a fetch all wait on one shared
 * CompletableSubject. Subscribing to it starts a fetch on the io scheduler unless one is already
 * running, and the fetch's outcome completes or fails that subject.
 */
package com.drabenex.shop.core.action

import android.util.Log
import com.drabenex.shop.core.service.ProductService
import com.drabenex.shop.core.service.RegisterProductsService
import com.drabenex.shop.core.tracker.Tracker
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.CompletableSubject
import io.reactivex.rxjava3.functions.Consumer
import java.util.concurrent.atomic.AtomicBoolean

class RegisterAllProductsIfNeeded(private val productService: ProductService,
                                  private val registerProductsService: RegisterProductsService,
                                  private val shopTracker: Tracker) {

    /**
     * A CompletableSubject terminates only once, so after the first fetch succeeds or fails, every
     * later subscriber receives that same result at once.
     */
    private val productFetchOperation: CompletableSubject = CompletableSubject.create()
    private var operationInProgress = AtomicBoolean(false)

    operator fun invoke(): Completable =
        registerProductsService.areProductLoaded().flatMapCompletable { loaded ->
            if (loaded) {
                Completable.complete()
            } else {
                productFetchOperation.doOnSubscribe(FetchTrigger(this))
            }
        }

    private fun fetchProductsIfNeeded() {
        // getAndSet lets only one caller start a fetch. doFinally clears the flag only after the
        // subject has been signalled.
        if (!operationInProgress.getAndSet(true)) {
            fetchProducts()
                .subscribeOn(Schedulers.io())
                .doFinally { operationInProgress.set(false) }
                .doOnSuccess { productFetchOperation.onComplete() }
                .doOnError { productFetchOperation.onError(it) }
                .subscribe()
        } else {
            Log.d("RegisterAllProducts", "product fetch in progress")
        }
    }

    /**
     * Errors are reported to the tracker here, before they reach the subject.
     */
    private fun fetchProducts(): Single<Unit> =
        productService.find()
            .flatMap { products -> registerProductsService(products).andThen(Single.just(Unit)) }
            .doOnError { shopTracker.trackGetProductsError(it) }

    // Starts fetching the products once the pending operation is subscribed to.
    private class FetchTrigger(private val needed: RegisterAllProductsIfNeeded) :
        Consumer<Disposable> {
        override fun accept(t: Disposable) {
            needed.fetchProductsIfNeeded()
        }

    }
}
