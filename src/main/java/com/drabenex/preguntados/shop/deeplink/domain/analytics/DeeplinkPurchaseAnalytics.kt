/*
 * Analytics hooks for a deeplink purchase: an attempt and an error per product id, and a success.
 */
package com.drabenex.preguntados.shop.deeplink.domain.analytics

interface DeeplinkPurchaseAnalytics {
    fun trackPurchaseAttempt(productId: String)
    fun trackPurchaseError(productId: String,throwable: Throwable)
    fun trackPurchaseSuccess()
}
