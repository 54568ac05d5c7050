/*
 * Exception for an invalid mini shop; the message defaults to empty.
 */
package com.drabenex.preguntados.minishop.v8.core.domain.exceptions

class InvalidMiniShopException(message: String = "") : Exception(message)
