/*
 * Extension functions that turn a PremiumRoulette into the presentation Roulette by converting
 * each pocket into a GameBonus.
 */
@file:JvmName("GetRouletteConfigurationKt")

package com.drabenex.preguntados.bonusroulette.premium.v3.core.action

import com.drabenex.preguntados.bonusroulette.premium.v3.core.Pocket
import com.drabenex.preguntados.bonusroulette.premium.v3.core.PremiumRoulette
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.v3.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette

/**
 * Keeps pocket order, and passes the reward type to GameBonus as its name string.
 */
internal fun List<Pocket>.toGameBonuses(): List<GameBonus> = map { pocket -> GameBonus.create(pocket.id, pocket.rewardAmount, pocket.rewardType.name) }

/**
 * Every roulette built here is PAID with the PREMIUM skin and false as the third argument,
 * whatever its pockets hold.
 */
internal fun PremiumRoulette.toRoulette(): Roulette =
    Roulette(
        product,
        BonusRoulette(
            pockets.toGameBonuses(),
            BonusRoulette.Type.PAID,
            false,
            BonusRoulette.Skin.PREMIUM
        )
    )
