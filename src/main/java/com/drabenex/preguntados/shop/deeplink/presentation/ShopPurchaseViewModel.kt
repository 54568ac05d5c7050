/*
 * Runs a single store purchase and reports its outcome. purchaseProduct subscribes to
 * ShopService.purchase on the io scheduler, tracks the attempt on subscription, and handles
 * completion or error on the main thread. On success it posts Succeed, tracks it, credits the
 * products and publishes a purchase event. On failure it posts Canceled or Failed and tracks the
 * error. The activity reads results from the purchase LiveData, and the subscription is held in a
 * CompositeDisposable that is disposed in onCleared.
 */
package com.drabenex.preguntados.shop.deeplink.presentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent
import com.drabenex.preguntados.shop.ShopService
import com.drabenex.preguntados.shop.deeplink.domain.action.CreditProducts
import com.drabenex.preguntados.shop.deeplink.domain.analytics.DeeplinkPurchaseAnalytics
import com.drabenex.preguntados.shop.deeplink.infrastructure.ProductPurchaseEvents
import com.drabenex.shop.core.exception.UserCanceledPurchase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ShopPurchaseViewModel internal constructor(
    private val shopService: ShopService,
    private val purchaseEvents: ProductPurchaseEvents,
    private val tracker: DeeplinkPurchaseAnalytics,
    private val creditProducts: CreditProducts
) : ViewModel() {

    private val _purchase = SingleLiveEvent<PurchaseResult>()
    val purchase: LiveData<PurchaseResult> = _purchase

    private val compositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        // Disposing ends any in-flight purchase subscription, so its callbacks no longer run after
        // the view model is cleared.
        compositeDisposable.dispose()
    }

    fun register(activity: AppCompatActivity) {
        shopService.register(activity)
    }

    fun unregister(activity: AppCompatActivity) {
        shopService.unregister(activity)
    }

    fun purchaseProduct(
        productId: String,
        parameters: Map<String, String> = emptyMap(),
        referral: String,
        type: String
    ) {
        shopService.purchase(productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                tracker.trackPurchaseAttempt(productId)
            }
            .subscribeBy(
                onError = {
                    onPurchaseFailed(productId, it)
                },
                onComplete = {
                    onPurchaseSucceeded(productId, parameters)
                }
            )
            .addTo(compositeDisposable)
    }

    private fun onPurchaseSucceeded(
        productId: String,
        parameters: Map<String, String>
    ) {
        // This callback runs on the main thread and postValue only schedules delivery, so
        // observers see Succeed after this method returns, once crediting and notifying below have
        // already run.
        _purchase.postValue(Succeed)
        tracker.trackPurchaseSuccess()
        creditProducts.invoke(productId, parameters)
        notifyPurchaseEvents(productId, parameters)
    }

    private fun onPurchaseFailed(productId: String, error: Throwable) {
        if (error is UserCanceledPurchase) {
            _purchase.postValue(Canceled)
        } else {
            _purchase.postValue(Failed)
        }
        tracker.trackPurchaseError(productId, error)
    }

    private fun notifyPurchaseEvents(productId: String, parameters: Map<String, String>) {
        // The argument goes in first and putAll then overwrites it, so a product_id inside
        // parameters wins. For example, productId a with parameters {product_id=b, type=shop}
        // notifies {product_id=b, type=shop}.
        val extraParameters = mutableMapOf("product_id" to productId).apply {
            putAll(parameters)
        }

        purchaseEvents.notifyFor(extraParameters)
    }
}
