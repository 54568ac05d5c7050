/*
 * Extends Throwable directly, so a handler that catches only Exception misses it.
 */
package com.drabenex.billing.core.domain.exception.consume

class ConsumeStoreFailedException(message: String) : Throwable(message)
