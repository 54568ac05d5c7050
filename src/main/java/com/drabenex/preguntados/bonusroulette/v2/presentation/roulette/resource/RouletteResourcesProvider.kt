/*
 * Holds everything a roulette skin needs: static ids for the background, texts, podium and wheel,
 * plus functions that map a section number to a text colour and a reward view model to its wheel
 * image and pop-up drawable. create picks a provider by skin.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource

import com.drabenex.preguntados.bonusroulette.v2.core.domain.BonusRoulette
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel

class RouletteResourcesProvider(
    val backgroundId: Int,
    val titleId: Int,
    val subTitleId: Int,
    val podiumId: Int,
    val rouletteImageId: Int,
    val rouletteRewardTextColor: (Int) -> Int,
    val rouletteRewardImageResource: (RewardViewModel) -> RewardRouletteImageResource,
    val popUpRewardImageResource: (RewardViewModel) -> Int
) {

    companion object {

        fun createOriginal() =
            OriginalRouletteResourceProvider.create()

        @JvmStatic
        fun create(skin: BonusRoulette.Skin): RouletteResourcesProvider {
            // Both branches return the original set, so every skin looks the same.
            return when (skin) {
                BonusRoulette.Skin.ORIGINAL -> createOriginal()
                else -> createOriginal()
            }
        }
    }
}
