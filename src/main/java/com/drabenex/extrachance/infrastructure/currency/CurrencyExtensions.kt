/*
 * Maps an exact, case-sensitive name to a wallet currency type; any other string, such as "coins",
 * throws NonValidExtraChanceException.
 */
package com.drabenex.extrachance.infrastructure.currency

import com.drabenex.extrachance.infrastructure.service.NonValidExtraChanceException
import com.drabenex.preguntados.wallet.Wallet

fun String.toCurrency(): Wallet.CurrencyType = when (this) {
    "CREDITS" -> Wallet.CurrencyType.CREDITS
    "COINS" -> Wallet.CurrencyType.COINS
    else -> throw NonValidExtraChanceException()
}
