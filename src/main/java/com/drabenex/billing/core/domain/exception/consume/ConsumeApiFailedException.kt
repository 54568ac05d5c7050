/*
 * Throwable with no message or cause, told apart from other failures by type.
 */
package com.drabenex.billing.core.domain.exception.consume

class ConsumeApiFailedException : Throwable()
