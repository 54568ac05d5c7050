/*
 * Pairs a PurchaseState with an optional BillingPurchase, which defaults to null when omitted.
 */
package com.drabenex.billing.core.domain.event

import com.drabenex.billing.core.domain.model.BillingPurchase

data class PurchaseEvent(val state: PurchaseState, val purchase: BillingPurchase? = null)
