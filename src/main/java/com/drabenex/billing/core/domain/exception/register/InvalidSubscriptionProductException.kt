/*
 * Extends Exception, unlike its Throwable-based siblings in this package, with a required message.
 */
package com.drabenex.billing.core.domain.exception.register

class InvalidSubscriptionProductException(message: String) : Exception(message)
