package com.drabenex.preguntados.trivialive.v2.account.core.domain

/**
 * The player's trivia live account as v2's account screen shows it: the balance, its currency and the least balance
 * that can be cashed out.
 */
data class Account(val balance: Double, val currency: String, val cashOutMinimum: Double)
