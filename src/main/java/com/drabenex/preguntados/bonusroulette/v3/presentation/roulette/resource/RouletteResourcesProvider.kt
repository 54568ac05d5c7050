/*
 * Carries the resources the roulette screen draws from. These are fixed ids for the background,
 * title, subtitle, podium and wheel image, plus three functions that resolve per-section text
 * color, the wheel reward image and the pop-up drawable. The create method picks a builder for the
 * given skin.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource

import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel

class RouletteResourcesProvider(val backgroundId: Int,
                                val titleId: Int,
                                val subTitleId: Int,
                                val podiumId: Int,
                                val rouletteImageId: Int,
                                val rouletteRewardTextColor: (section: Int) -> Int,
                                val rouletteRewardImageResource: (rewardViewModel: RewardViewModel) -> RewardRouletteImageResource,
                                val popUpRewardImageResource: (rewardViewModel: RewardViewModel) -> Int) {

    companion object {

        @JvmStatic
        fun create(skin: BonusRoulette.Skin): RouletteResourcesProvider {
            // Each skin value, whether ORIGINAL or not, gets the original resources, so a new skin
            // needs its own branch here.
            val rouletteResourceProvider = when (skin) {
                BonusRoulette.Skin.ORIGINAL -> createOriginal()
                else -> createOriginal()
            }
            return rouletteResourceProvider
        }

        fun createOriginal() = OriginalRouletteResourceProvider.create()

    }

}
