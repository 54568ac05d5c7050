/*
 * Holds the ids and resolver functions a premium roulette screen draws from, and chooses which set
 * applies to a roulette skin.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource

import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel
import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette

class PremiumRouletteResourcesProvider(
    val backgroundId: Int,
    val titleId: Int,
    val subTitleId: Int,
    val podiumId: Int,
    val rouletteImageId: Int,
    val rouletteRewardTextColor: (Int) -> Int,
    val rouletteRewardPremiumImageResource: (RewardViewModel) -> RewardPremiumRouletteImageResource,
    val popUpRewardImageResource: (RewardViewModel) -> Int
) {

    companion object {
        fun createDefaultProvider(): PremiumRouletteResourcesProvider {
            return PremiumRouletteResourceProviderFactory.create()
        }

        /**
         * Every skin, PREMIUM or any other, resolves to the default provider from
         * PremiumRouletteResourceProviderFactory, so all skins share the same art.
         */
        @JvmStatic
        fun create(skin: BonusRoulette.Skin): PremiumRouletteResourcesProvider {
            return when (skin) {
                BonusRoulette.Skin.PREMIUM -> createDefaultProvider()
                else -> createDefaultProvider()
            }
        }
    }
}
