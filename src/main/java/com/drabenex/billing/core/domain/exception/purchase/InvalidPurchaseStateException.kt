/*
 * An Exception subclass carrying only a caller-supplied message, with no extra fields.
 */
package com.drabenex.billing.core.domain.exception.purchase

class InvalidPurchaseStateException(message: String) : Exception(message)
