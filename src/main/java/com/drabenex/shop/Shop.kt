/*
 * Gives a single static entry point to shop features by turning each call into an action from
 * ActionFactory or a service from ServiceFactory. init must run first: it sets up the service
 * layer and then the billing service. getPrice, getSubscriptionPrice and purchase read a remote
 * toggle when subscribed. When the toggle is on, they register all products first and still
 * continue if that step fails. Activity registration and init subscribe themselves on the io
 * scheduler, while the price, purchase and product calls return Rx types for the caller to
 * subscribe to.
 */
package com.drabenex.shop

import android.app.Activity
import android.content.Context
import com.drabenex.preguntados.toggles.TogglesModule
import com.drabenex.shop.core.ActionFactory
import com.drabenex.shop.core.ServiceFactory
import com.drabenex.shop.core.domain.Price
import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.domain.SubscriptionPrice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object Shop {

    /**
     * Runs in the background and returns at once; andThen starts billing setup only after
     * ServiceFactory.init completes, and the application context keeps the caller's Activity out
     * of both.
     */
    @JvmStatic
    @JvmOverloads
    fun init(context: Context, appType: String, unsyncedContentEnabled: Boolean = true) {
        (ServiceFactory.init(context.applicationContext, appType)
            .andThen(
                ServiceFactory.provideBillingService()
                    .init(
                        context.applicationContext,
                        unsyncedContentEnabled
                    )
            ))
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe()
    }

    @JvmStatic
    fun getPrice(productId: String, defaultCurrencyPrefix: String = "USD "): Single<Price> =
        observeProductsPreloadEnabled().flatMap {
            if (it) {
                // A registration error becomes completion, so the price lookup still runs even
                // when preloading products fails.
                registerAllProductsIfNeeded()
                    .onErrorResumeNext { Completable.complete() }
                    .andThen(
                        ActionFactory.provideGetPrice().invoke(productId, defaultCurrencyPrefix)
                    )
            } else {
                ActionFactory.provideGetPrice().invoke(productId, defaultCurrencyPrefix)
            }
        }

    @JvmStatic
    fun hasProductsPricesAvailable(): Boolean {
        // Returns synchronously, with no Rx wrapper, so callers can check it on any thread before
        // asking for a price.
        return ActionFactory.provideHasPricesLoaded().invoke()
    }

    fun getSubscriptionPrice(
        productId: String,
        defaultCurrencyPrefix: String = "USD "
    ): Single<SubscriptionPrice> =
        observeProductsPreloadEnabled().flatMap {
            if (it) {
                registerAllProductsIfNeeded()
                    .onErrorResumeNext { Completable.complete() }
                    .andThen(
                        ActionFactory.provideGetSubscriptionPrice()
                            .invoke(productId, defaultCurrencyPrefix)
                    )
            } else {
                ActionFactory.provideGetSubscriptionPrice().invoke(productId, defaultCurrencyPrefix)
            }
        }

    @JvmStatic
    fun purchase(productId: String, referral: String, type: String): Completable =
        observeProductsPreloadEnabled().flatMapCompletable {
            if (it) {
                registerAllProductsIfNeeded()
                    .onErrorResumeNext { Completable.complete() }
                    .andThen(
                        ActionFactory.providePurchase().invoke(productId, referral, type)
                    )
            } else {
                ActionFactory.providePurchase().invoke(productId, referral, type)
            }
        }

    /**
     * Fire-and-forget: the result is not returned, so callers cannot observe completion or errors.
     */
    @JvmStatic
    fun registerActivity(activity: Activity) {
        (ActionFactory.provideRegisterActivity().invoke(activity))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    @JvmStatic
    fun unregisterActivity(activity: Activity) {
        (ActionFactory.provideUnregisterActivity().invoke(activity))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Unlike registerActivity, nothing subscribes here; the caller decides when and on which
     * scheduler registration runs.
     */
    @JvmStatic
    fun registerProducts(products: List<Product>): Completable =
        ActionFactory.provideRegisterProducts().invoke(products)

    // Reads the toggle that decides whether all products are registered before a price or purchase request
    fun observeProductsPreloadEnabled(): Single<Boolean> =
        Single.fromCallable {
            // Inside fromCallable, the toggle service is queried each time the Single is
            // subscribed, not when it is built.
            TogglesModule.getTogglesService()
                .find("is_products_preload_enabled", false).isEnabled
        }

    /**
     * Errors from this are swallowed by getPrice, getSubscriptionPrice and purchase before they
     * continue.
     */
    fun registerAllProductsIfNeeded(): Completable =
        ActionFactory.provideRegisterAllProductsIfNeeded().invoke()
}
