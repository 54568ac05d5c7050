/*
 * Turns the premium roulette that PremiumRouletteService loads into a presentation Roulette. Each
 * pocket becomes a GameBonus inside a paid, premium-skinned BonusRoulette, paired with the
 * product. An empty Maybe stays empty, since map runs only on a value.
 */
package com.drabenex.preguntados.bonusroulette.premium.core.action

import com.drabenex.preguntados.bonusroulette.premium.core.Pocket
import com.drabenex.preguntados.bonusroulette.premium.core.PremiumRoulette
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.Roulette
import com.drabenex.preguntados.bonusroulette.v2.common.core.domain.GameBonus
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import io.reactivex.rxjava3.core.Maybe

class GetRouletteConfiguration(private val rouletteService: PremiumRouletteService) {

    operator fun invoke(): Maybe<Roulette> =
        rouletteService.getConfiguration()
            .map { it.toRoulette() }
}

fun PremiumRoulette.toRoulette() = Roulette(
    product,
    BonusRoulette(pockets.toGameBonuses(), BonusRoulette.Type.PAID, false, BonusRoulette.Skin.PREMIUM)
)

/**
 * Pocket order is kept, so bonuses line up one to one with the configured pockets.
 */
fun List<Pocket>.toGameBonuses(): List<GameBonus> = map { pocket ->
    GameBonus.create(
        pocket.id,
        pocket.rewardAmount,
        pocket.rewardType.name
    )
}
