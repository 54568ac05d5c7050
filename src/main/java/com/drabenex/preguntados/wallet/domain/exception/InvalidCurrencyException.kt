/*
 * Thrown by Currency.Type.from when a string names no currency type.
 */
package com.drabenex.preguntados.wallet.domain.exception

class InvalidCurrencyException : RuntimeException()
