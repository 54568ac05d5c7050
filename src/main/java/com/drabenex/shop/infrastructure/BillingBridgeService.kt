/*
 * Implements the billing contract by forwarding every call unchanged to BillingBridge, keeping no
 * state of its own.
 */
package com.drabenex.shop.infrastructure

import android.app.Activity
import android.content.Context
import com.drabenex.shop.bridge.BillingBridge
import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.service.BillingService
import io.reactivex.rxjava3.core.Single

class BillingBridgeService : BillingService {

    /**
     * forceReload arrives as true when the caller omits it, because the default comes from the
     * interface.
     */
    override fun init(context: Context, forceReload: Boolean) =
        BillingBridge.init(context, forceReload)

    override fun registerActivity(activity: Activity) = BillingBridge.registerActivity(activity)

    override fun unregisterActivity(activity: Activity) = BillingBridge.unregisterActivity(activity)

    override fun register(products: List<Product>) = BillingBridge.register(products)

    override fun purchase(productId: String) = BillingBridge.purchase(productId)

    override fun getStorePrice(productId: String) = BillingBridge.getStorePrice(productId)

    override fun areProductsLoaded(): Single<Boolean> = BillingBridge.areProductsLoaded()

    /**
     * Both names are exposed as property reads on the bridge, while every other member is a
     * function call.
     */
    override fun getMarketName(): Single<String> = BillingBridge.marketName

    override fun getStoreName(): Single<String> = BillingBridge.storeName
}
