/*
 * Pairs a drawable id with a dimen resource id for the image's width percent, and offers one
 * factory per prize image. As a data class, two instances with the same pair are equal. Each
 * factory call builds a new instance.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource

import com.drabenex.preguntados.R

data class RewardRouletteImageResource(
        val drawableId: Int,
        val widthPercentDimenId: Int) {

    companion object {

        fun oneLive() =
                RewardRouletteImageResource(R.drawable.game_bonus_lives_small, R.dimen.live_bonus_image_width_percent)

        fun oneCoin() =
                RewardRouletteImageResource(R.drawable.game_bonus_coins_really_small, R.dimen.coin_bonus_really_small_image_width_percent)

        fun empty() =
                RewardRouletteImageResource(R.drawable.game_bonus_no_prize, R.dimen.empty_bonus_image_width_percent)

        fun coins() =
                RewardRouletteImageResource(R.drawable.game_bonus_coins_small, R.dimen.coin_bonus_small_image_width_percent)

        fun oneGem() =
                RewardRouletteImageResource(R.drawable.game_bonus_gems_small, R.dimen.gem_bonus_small_image_width_percent)

        fun threeGems() =
                RewardRouletteImageResource(R.drawable.game_bonus_gems_large, R.dimen.gem_bonus_large_image_width_percent)

        /**
         * The fistful image reuses the small coins width dimen instead of having its own.
         */
        fun fistfulOfCoins() =
                RewardRouletteImageResource(R.drawable.game_bonus_fistful_coins, R.dimen.coin_bonus_small_image_width_percent)

        fun bagOfCoins() =
                RewardRouletteImageResource(R.drawable.game_bonus_coins_medium, R.dimen.coin_bonus_medium_image_width_percent)

        fun chestOfCoins() =
                RewardRouletteImageResource(R.drawable.game_bonus_coins_large, R.dimen.coin_bonus_large_image_width_percent)

    }
}
