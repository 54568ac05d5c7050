/*
 * A Throwable subclass carrying one required message, so catching Exception misses it.
 */
package com.drabenex.billing.core.domain.exception.purchase

class PurchaseException(message: String) : Throwable(message)
