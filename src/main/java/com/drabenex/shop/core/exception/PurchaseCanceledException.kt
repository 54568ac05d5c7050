package com.drabenex.shop.core.exception

/**
 * The shop's own form of a purchase that the user canceled in the store; BillingBridge maps the
 * billing library's cancel exception to it.
 */
class PurchaseCanceledException : Throwable()
