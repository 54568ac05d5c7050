/*
 * Exception for an invalid product price; callers must supply a message.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.exceptions

class InvalidProductPriceException(message: String) : Exception(message)
