/*
 * Exception for an invalid minishop; its message defaults to empty, not null.
 */
package com.drabenex.preguntados.minishop.v7.core.domain.exceptions

class InvalidMiniShopException(message: String = "") : Exception(message)
