/*
 * Maps a reward Type to the Wallet currency type it is credited as; note that RIGHT_ANSWERS goes
 * to the singular RIGHT_ANSWER.
 */
@file:JvmName("PreguntadosEconomyServiceKt")

package com.drabenex.preguntados.treasuremine.infrastructure.service

import com.drabenex.preguntados.treasuremine.core.domain.model.Reward.Type
import com.drabenex.preguntados.wallet.Wallet

fun Type.toCurrencyType(): Wallet.CurrencyType {
    // There is no else branch, so a new Type fails to compile until it is mapped here.
    return when (this) {
        Type.CREDITS -> Wallet.CurrencyType.CREDITS
        Type.COINS -> Wallet.CurrencyType.COINS
        Type.GEMS -> Wallet.CurrencyType.GEMS
        Type.RIGHT_ANSWERS -> Wallet.CurrencyType.RIGHT_ANSWER
    }
}
