/*
 * Extends Throwable rather than Exception and carries only its required message.
 */
package com.drabenex.billing.core.domain.exception.register

class BillingClientNullException(message: String) : Throwable(message)
