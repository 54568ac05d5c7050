/*
 * Reports shop errors and purchase outcomes; only purchase tracking is asynchronous, returning a
 * Completable.
 */
package com.drabenex.shop.core.tracker

import com.drabenex.shop.core.domain.TrackEvent
import io.reactivex.rxjava3.core.Completable

interface Tracker {

    fun trackGetProductsError(error: Throwable)

    fun trackPurchase(event: TrackEvent): Completable

    fun trackPurchaseCanceled(productId: String, marketName: String, storeName: String)

    fun trackPurchaseError(productId: String, marketName: String, storeName: String, error: Throwable)

    fun trackRegisterProductError(error: Throwable)
}
