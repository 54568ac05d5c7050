/*
 * Internal Throwable subclass whose message argument may be omitted when it is constructed.
 */
package com.drabenex.preguntados.minishop.v8.presentation.exception

internal class UnknownLocalization(message: String = "") : Throwable(message)
