package com.drabenex.billing.core.domain.service

/**
 * Tracks important events that happen during the connection and verification process.
 */
interface BillingTracker {

    /**
     * Tracks an exception thrown while connection or consuming
     * @param throwable The [Throwable] object that describes the error.
     */
    fun trackError(throwable: Throwable)

    /**
     * Tracks when a product that was previously registered was not found.
     * @param productId The id of the product that was not found.
     * @param productIds The ids of the products that loaded successfully.
     */
    fun trackProductNotFoundError(productId: String, productIds: List<String>)

    /**
     * Tracks when pending purchases are successfully consumed
     */
    fun trackPendingProductsConsumed(productIds: List<String>)
}
