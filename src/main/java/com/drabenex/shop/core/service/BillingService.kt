/*
 * Contract for the store billing layer: initialise with a context, attach activities, register
 * products, buy them, and read prices, load state and market and store names.
 */
package com.drabenex.shop.core.service

import android.app.Activity
import android.content.Context
import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.domain.StorePrice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BillingService {
    /**
     * Overrides cannot redeclare this default, so any call without forceReload passes true,
     * whichever implementation runs.
     */
    fun init(context: Context, forceReload: Boolean = true): Completable
    fun registerActivity(activity: Activity): Completable
    fun unregisterActivity(activity: Activity): Completable
    fun register(products: List<Product>): Completable
    fun purchase(productId: String): Completable
    fun getStorePrice(productId: String): Single<StorePrice>
    fun areProductsLoaded(): Single<Boolean>
    fun getMarketName(): Single<String>
    fun getStoreName(): Single<String>
}
