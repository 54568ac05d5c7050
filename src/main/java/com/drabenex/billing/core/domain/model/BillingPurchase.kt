package com.drabenex.billing.core.domain.model

/**
 * A store purchase as the billing module sees it; the signature covers originalJson exactly.
 */
data class BillingPurchase(
    val skus: List<String>,
    val purchaseToken: String,
    val originalJson: String,
    val signature: String,
    val isAcknowledged: Boolean,
    val purchaseState: PurchaseState
) {
    val isPurchased: Boolean
        get() = purchaseState == PurchaseState.PURCHASED

    enum class PurchaseState {
        UNSPECIFIED,
        PURCHASED,
        PENDING
    }
}
