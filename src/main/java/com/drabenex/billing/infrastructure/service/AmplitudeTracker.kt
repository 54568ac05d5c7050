/*
 * Implements BillingTracker by turning each billing outcome into a named AnalyticsModule event
 * whose property values are flat strings, with lists rendered through toString.
 */
package com.drabenex.billing.infrastructure.service

import com.drabenex.billing.core.domain.service.BillingTracker
import com.drabenex.preguntados.analytics.di.AnalyticsModule

class AmplitudeTracker : BillingTracker {
    override fun trackPendingProductsConsumed(productIds: List<String>) {
        AnalyticsModule.trackEvent(
            AnalyticsModule.Event(
                "tec_billing_pending_products_consumed",
                mapOf(
                    "productIds" to productIds.toString()
                )
            )
        )
    }

    /**
     * Both values are sent so the missing id can be compared with the full list, for example "p3"
     * against "[p1, p2]".
     */
    override fun trackProductNotFoundError(productId: String, productIds: List<String>) {
        AnalyticsModule.trackEvent(
            AnalyticsModule.Event(
                "tec_product_not_found",
                mapOf(
                    "product_id" to productId,
                    "all_products" to productIds.toString()
                )
            )
        )
    }


    /**
     * Only the exception's simple class name and message are reported; a null message becomes the
     * text "null" through Kotlin's nullable toString.
     */
    override fun trackError(error: Throwable) {
        AnalyticsModule.trackEvent(
            AnalyticsModule.Event("tec_billing_error", mapOf(
                "error" to error.javaClass.simpleName ,
                "message" to error.message.toString()
            ))
        )
    }
}
