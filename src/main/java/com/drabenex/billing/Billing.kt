/*
 * Static entry point to billing. Every method except init gets a fresh action from ActionFactory
 * and returns its Rx result without subscribing. init sets up Infrastructure, then runs the
 * starter, then initializes the connection.
 */
package com.drabenex.billing

import android.app.Activity
import android.content.Context
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.factory.ActionFactory
import com.drabenex.billing.infrastructure.Infrastructure
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

object Billing {
    /**
     * With Completable.defer, startStarter and runInitialize are not called, and their actions are
     * not obtained, until the step before them completes. An error ends the chain and skips the
     * later steps. The whole chain is subscribed and observed on the io scheduler.
     */
    @JvmStatic
    @JvmOverloads
    fun init(
        context: Context,
        isAutoRestorePurchasesEnabled: Boolean = true
    ): Completable =
        Infrastructure.initialize(context, isAutoRestorePurchasesEnabled)
            .andThen(Completable.defer { startStarter() })
            .andThen(Completable.defer { runInitialize() })
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())

    @JvmStatic
    fun register(products: List<BillableProduct>): Completable = ActionFactory.provideRegisterProducts().invoke(products)

    @JvmStatic
    fun areProductsRegistered(): Single<Boolean> = ActionFactory.provideAreProductsRegistered().invoke()

    @JvmStatic
    fun registerActivity(activity: Activity): Completable = ActionFactory.provideActivityRegister().register(activity)

    @JvmStatic
    fun unregisterActivity(activity: Activity): Completable = ActionFactory.provideActivityRegister().unregister(activity)

    private fun startStarter() = ActionFactory.provideStarter().start()

    private fun runInitialize() = ActionFactory.provideInitialize().invoke()

    @JvmStatic
    fun getStorePrice(productId: String): Single<ProductPrice> = ActionFactory.provideGetStorePrice().invoke(productId)

    @JvmStatic
    fun purchase(productId: String): Completable {
        return ActionFactory.providePurchase().invoke(productId)
    }
}
