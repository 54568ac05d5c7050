/*
 * Pairs a purchase state with an optional BillingPurchase, which is null unless one is supplied.
 */
package com.drabenex.billingv2.core.domain.event

import com.drabenex.billingv2.core.domain.model.BillingPurchase

data class PurchaseEvent(
    val state: PurchaseState,
    val purchase: BillingPurchase? = null
)
