/*
 * Exposes the billing library to the shop as Rx types. Each call forwards to Billing, and on the
 * way out purchase errors and prices are turned into shop types. Products pass through as a list
 * of BillableProduct, whose type comes from a string check. The market and store names are fixed
 * strings.
 */
package com.drabenex.shop.bridge

import android.app.Activity
import android.content.Context
import com.drabenex.billing.BillableProduct
import com.drabenex.billing.Billing
import com.drabenex.billing.core.domain.exception.purchase.PurchaseCanceledException
import com.drabenex.billing.core.domain.model.ProductPrice
import com.drabenex.billing.core.domain.model.ProductType
import com.drabenex.shop.core.domain.Product
import com.drabenex.shop.core.domain.StorePrice
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object BillingBridge {
    /**
     * Single.fromCallable defers the value, and each read of this getter builds a new Single that
     * emits the same string.
     */
    val marketName: Single<String>
        get() = Single.fromCallable<String> { "GOOGLEPLAY" }

    val storeName: Single<String>
        get() = Single.fromCallable<String> { "googlePlay" }

    fun areProductsLoaded(): Single<Boolean> {
        return Billing.areProductsRegistered()
    }

    fun getStorePrice(productId: String): Single<StorePrice> {
        // Each emitted ProductPrice is copied into a StorePrice through StorePriceMapper.
        return Billing.getStorePrice(productId)
            .map(StorePriceMapper)
    }

    /**
     * enableAppEvents defaults to true and is passed straight to Billing.init.
     */
    fun init(context: Context, enableAppEvents: Boolean = true): Completable {
        return Billing.init(context, enableAppEvents)
    }

    fun purchase(productId: String): Completable {
        // Errors go through PurchaseErrorMapper, so only the library's cancel exception is
        // replaced and every other error passes on unchanged.
        return Billing.purchase(productId).onErrorResumeNext(PurchaseErrorMapper)
    }

    fun register(products: List<Product>): Completable {
        return Billing.register(toBillableProducts(products))
    }

    fun registerActivity(activity: Activity): Completable {
        return Billing.registerActivity(activity)
    }

    fun unregisterActivity(activity: Activity): Completable {
        return Billing.unregisterActivity(activity)
    }

    // Translates the billing library's cancel exception into the shop's own one
    object PurchaseErrorMapper : Function<Throwable, CompletableSource> {
        override fun apply(throwable: Throwable): CompletableSource {
            // The supplier form builds the mapped throwable when the returned Completable is
            // subscribed, not when apply runs.
            return Completable.error { this.mapCanceledException(throwable) }
        }

        private fun mapCanceledException(throwable: Throwable): Throwable {
            return if (throwable is PurchaseCanceledException) {
                com.drabenex.shop.core.exception.PurchaseCanceledException()
            } else throwable
        }
    }

    object StorePriceMapper : Function<ProductPrice, StorePrice> {

        override fun apply(productPrice: ProductPrice): StorePrice {
            return productPrice.toStorePrice()
        }
    }
}

/**
 * Only the exact string "SUBSCRIPTION" gives SUBSCRIPTION. For example "subscription", null or any
 * other value all give IN_APP.
 */
private fun toProductType(type: String?): ProductType =
    if (type == "SUBSCRIPTION") ProductType.SUBSCRIPTION else ProductType.IN_APP

private fun toBillableProducts(products: List<Product>): List<BillableProduct> =
    products.map { BillableProduct(it.id, toProductType(it.type)) }

private fun ProductPrice.toStorePrice(): StorePrice =
    StorePrice(price, localizedPrice, currencyCode, freeTrial)
