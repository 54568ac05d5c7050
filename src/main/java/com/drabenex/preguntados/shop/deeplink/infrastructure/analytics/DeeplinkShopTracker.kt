/*
 * Turns the deeplink purchase lifecycle into analytics events sent through TrackEvent. The attempt
 * and error events carry the product id, while the success event carries only a trigger marking
 * the deeplink as its source. Error events are built by errorParameters, which classifies the
 * throwable and records its class name and, when present, its message.
 */
package com.drabenex.preguntados.shop.deeplink.infrastructure.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.shop.deeplink.domain.analytics.DeeplinkPurchaseAnalytics
import com.drabenex.shop.core.exception.UserCanceledPurchase

class DeeplinkShopTracker(
    private val trackEvent: TrackEvent
) : DeeplinkPurchaseAnalytics {

    private companion object {
        private const val PURCHASE_SUCCESS = "mon_ms_get"
        private const val PURCHASE_ATTEMPT = "deeplink_purchase_attempt"
        private const val PURCHASE_ERROR = "deeplink_purchase_error"

        private const val TRANSACTION_ERROR = "store_transaction_error"
        private const val TRANSACTION_CANCELLED = "transaction_cancelled"

        private const val PRODUCT_ID = "product_id"
        private const val TRIGGER = "trigger"
        private const val ERROR = "error"
        private const val ERROR_MESSAGE = "message"
        private const val ERROR_NAME = "name"

        private const val DEEPLINK = "deeplink"
    }

    override fun trackPurchaseAttempt(productId: String) {
        trackEvent.invoke(PURCHASE_ATTEMPT, mapOf(PRODUCT_ID to productId))
    }

    override fun trackPurchaseError(productId: String, error: Throwable) {
        trackEvent.invoke(PURCHASE_ERROR, errorParameters(error, productId))
    }

    override fun trackPurchaseSuccess() {
        trackEvent.invoke(PURCHASE_SUCCESS, mapOf(TRIGGER to DEEPLINK))
    }

    /**
     * A UserCanceledPurchase is reported as transaction_cancelled and anything else as
     * store_transaction_error, and the message key is added only when the throwable's message is
     * non-null. For example, IOException("timeout") on product p gives
     * error=store_transaction_error, product_id=p, name=java.io.IOException and message=timeout.
     */
    private fun errorParameters(throwable: Throwable, productId: String): Map<String, String> {
        return mapOf(
            ERROR to if (throwable is UserCanceledPurchase) TRANSACTION_CANCELLED else TRANSACTION_ERROR,
            PRODUCT_ID to productId,
            ERROR_NAME to throwable::class.java.name
        ).let { base ->
            throwable.message
                ?.let { message -> base + (ERROR_MESSAGE to message) }
                ?: base
        }
    }
}
