/*
 * Joins code and message as "code: message", so code 3 with "x" gives "3: x".
 */
package com.drabenex.billing.core.domain.exception.register

class ProductsNotRegisteredException(code: Int, message: String) : Throwable("$code: $message")
