/*
 * Pairs a renewal amount with its currency type, kept as a plain string.
 */
package com.drabenex.preguntados.survivalarena.core.domain.attempts

class Renewal(val amount: Int, val currencyType: String)
