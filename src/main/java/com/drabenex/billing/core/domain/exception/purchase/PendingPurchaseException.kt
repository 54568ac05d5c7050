/*
 * Extends Throwable, and its message is optional and null by default.
 */
package com.drabenex.billing.core.domain.exception.purchase

class PendingPurchaseException(message: String? = null) : Throwable(message)
