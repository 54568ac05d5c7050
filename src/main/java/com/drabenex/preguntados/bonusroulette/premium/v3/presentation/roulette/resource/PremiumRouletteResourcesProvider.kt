/*
 * Holds a skin's fixed resource ids plus three functions that resolve reward text colors, wheel
 * images and popup drawable ids from a position or RewardViewModel when called. The companion
 * builds instances through PremiumRouletteResourceProviderFactory.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource

import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel
import com.drabenex.preguntados.bonusroulette.v3.core.domain.BonusRoulette

class PremiumRouletteResourcesProvider(
    val backgroundId: Int,
    val titleId: Int,
    val subTitleId: Int,
    val podiumId: Int,
    val rouletteImageId: Int,
    val rouletteRewardTextColor: (position: Int) -> Int,
    val rouletteRewardPremiumImageResource: (RewardViewModel) -> RewardPremiumRouletteImageResource,
    val popUpRewardImageResource: (RewardViewModel) -> Int
) {

    companion object {
        fun createDefault() = PremiumRouletteResourceProviderFactory.create()

        @JvmStatic
        fun create(skin: BonusRoulette.Skin): PremiumRouletteResourcesProvider {
            // Both branches call createDefault, so PREMIUM and every other skin receive identical
            // resources. A distinct skin look requires its own branch here.
            return when (skin) {
                BonusRoulette.Skin.PREMIUM -> createDefault()
                else -> createDefault()
            }
        }
    }

}
