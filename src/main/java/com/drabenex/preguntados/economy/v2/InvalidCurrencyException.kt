package com.drabenex.preguntados.economy.v2

/**
 * Thrown when an operation is not possible for a currency.
 * **/
class InvalidCurrencyException : Throwable()
