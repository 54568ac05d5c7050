/*
 * Picks an extra chance's cost in coins, which ConsumeExtraChance uses to read the price it
 * charges.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.model.ExtraChance
import com.drabenex.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.preguntados.wallet.Wallet

import io.reactivex.rxjava3.functions.Function

object CoinsCostMapper : Function<ExtraChance, ExtraChanceCost> {
    override fun apply(extraChance: ExtraChance): ExtraChanceCost =
        extraChance.costIn(Wallet.CurrencyType.COINS)
}
