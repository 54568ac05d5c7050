/*
 * Maps a domain Currency to Wallet.CurrencyData, keeping the type as its string form and the
 * amount.
 */
package com.drabenex.preguntados.wallet

import com.drabenex.preguntados.wallet.domain.model.Currency

internal fun Currency.toCurrencyData() = Wallet.CurrencyData(type.toString(), amount)
