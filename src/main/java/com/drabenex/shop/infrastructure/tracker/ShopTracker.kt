package com.drabenex.shop.infrastructure.tracker

import com.drabenex.preguntados.analytics.core.domain.TrackEvent as TrackEventAction
import com.drabenex.preguntados.analytics.core.domain.model.RevenueEvent
import com.drabenex.preguntados.analytics.di.AnalyticsModule
import com.drabenex.shop.core.domain.TrackEvent
import com.drabenex.shop.core.tracker.Tracker
import io.reactivex.rxjava3.core.Completable

/**
 * The shop's tracker: a purchase is sent as revenue through the analytics module, the failures as
 * events through the given track event action.
 */
class ShopTracker(
    private val analyticsModule: AnalyticsModule,
    private val trackEvent: TrackEventAction
) : Tracker {

    override fun trackGetProductsError(error: Throwable) {
        trackEvent(GET_PRODUCTS_ERROR, error.toParams())
    }

    override fun trackPurchase(event: TrackEvent): Completable = Completable.fromAction {
        analyticsModule.trackRevenue(
            RevenueEvent(event.productId, event.quantity, event.price, event.referral, event.type, event.store)
        )
    }

    override fun trackPurchaseCanceled(productId: String, marketName: String, storeName: String) {
        trackEvent(PURCHASE_CANCELED, purchaseParams(productId, marketName, storeName))
    }

    override fun trackPurchaseError(productId: String, marketName: String, storeName: String, error: Throwable) {
        trackEvent(PURCHASE_ERROR, purchaseParams(productId, marketName, storeName) + error.toParams())
    }

    override fun trackRegisterProductError(error: Throwable) {
        trackEvent(REGISTER_PRODUCT_ERROR, error.toParams())
    }

    private fun purchaseParams(productId: String, marketName: String, storeName: String) =
        mapOf("product_id" to productId, "market" to marketName, "store" to storeName)

    private fun Throwable.toParams() = mapOf("error" to javaClass.simpleName, "message" to message.toString())

    private companion object {
        const val GET_PRODUCTS_ERROR = "tec_shop_get_products_error"
        const val PURCHASE_CANCELED = "tec_shop_purchase_canceled"
        const val PURCHASE_ERROR = "tec_shop_purchase_error"
        const val REGISTER_PRODUCT_ERROR = "tec_shop_register_product_error"
    }
}
