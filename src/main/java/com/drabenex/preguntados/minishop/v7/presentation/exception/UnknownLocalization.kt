/*
 * Throwable carrying an optional message, which is empty when none is given.
 */
package com.drabenex.preguntados.minishop.v7.presentation.exception

class UnknownLocalization(message: String = "") : Throwable(message)
