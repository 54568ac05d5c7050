/*
 * Thrown by the Credits constructor when a balance is below zero.
 */
package com.drabenex.preguntados.economy.core.domain.exception

class InvalidCreditsAmountException : Throwable()
