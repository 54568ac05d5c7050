/*
 * Adapts Play Billing types to the library's models: purchases become BillingPurchase values with
 * a domain state, and a BillingPurchase becomes a Transaction or SubscriptionTransaction carrying
 * its original JSON and signature.
 */
package com.drabenex.billing.infrastructure.extensions

import com.android.billingclient.api.Purchase
import com.android.billingclient.api.BillingResult
import com.drabenex.billing.core.domain.model.BillingPurchase
import com.drabenex.billing.infrastructure.service.SubscriptionTransaction
import com.drabenex.billing.infrastructure.service.Transaction

/**
 * Response code 0 is the Play Billing OK code; every other code counts as failure.
 */
internal fun BillingResult.hasSucceed(): Boolean = responseCode == 0

internal fun Purchase.toBillingPurchase(): BillingPurchase = BillingPurchase(
    products,
    purchaseToken,
    originalJson,
    signature,
    isAcknowledged,
    purchaseState.toPurchaseState()
)

/**
 * Unknown state codes throw instead of mapping to a default, so toBillingPurchase fails on them
 * too.
 */
internal fun Int.toPurchaseState(): BillingPurchase.PurchaseState = when (this) {
    Purchase.PurchaseState.UNSPECIFIED_STATE -> BillingPurchase.PurchaseState.UNSPECIFIED
    Purchase.PurchaseState.PURCHASED -> BillingPurchase.PurchaseState.PURCHASED
    Purchase.PurchaseState.PENDING -> BillingPurchase.PurchaseState.PENDING
    else -> throw IllegalArgumentException("Unknown purchase state: $this")
}

internal fun BillingPurchase.asTransaction() = Transaction(originalJson, signature)

internal fun BillingPurchase.asSubscriptionTransaction() =
    SubscriptionTransaction(skus.first(), originalJson, signature)
