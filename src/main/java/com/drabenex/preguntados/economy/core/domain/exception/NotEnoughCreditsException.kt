/*
 * Thrown by Credits.consume when the requested amount exceeds the balance.
 */
package com.drabenex.preguntados.economy.core.domain.exception

class NotEnoughCreditsException : Throwable()
