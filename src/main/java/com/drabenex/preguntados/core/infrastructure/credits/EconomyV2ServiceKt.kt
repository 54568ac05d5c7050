/*
 * Converts a Wallet currency record into Credits by narrowing its amount to Int.
 */
@file:JvmName("EconomyV2ServiceKt")

package com.drabenex.preguntados.core.infrastructure.credits

import com.drabenex.preguntados.economy.core.domain.model.Credits
import com.drabenex.preguntados.wallet.Wallet

fun Wallet.CurrencyData.toCredits() = Credits(this.amount.toInt())
