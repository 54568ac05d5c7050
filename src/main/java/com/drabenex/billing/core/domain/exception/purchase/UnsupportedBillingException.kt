/*
 * Throwable with no message or cause; its class is the whole signal.
 */
package com.drabenex.billing.core.domain.exception.purchase

class UnsupportedBillingException : Throwable()
