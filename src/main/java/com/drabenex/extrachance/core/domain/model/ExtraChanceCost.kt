/*
 * A price for an extra chance: an Int amount in one wallet currency.
 */
package com.drabenex.extrachance.core.domain.model

import com.drabenex.preguntados.wallet.Wallet

data class ExtraChanceCost(val currency: Wallet.CurrencyType, val amount: Int)
