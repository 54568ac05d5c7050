/*
 * Pairs a reward drawable with a dimen resource holding its width as a percentage, and offers one
 * named factory per reward image. Each factory returns a new instance, and because this is a data
 * class, two instances with the same ids compare equal. OriginalRouletteResourceProvider chooses
 * among these factories by bonus type and reward size.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource

import com.drabenex.preguntados.R

data class RewardRouletteImageResource(val drawableId: Int, val widthPercentDimenId: Int) {

    companion object {

        /**
         * Used for EMPTY and for any bonus type that is not recognised.
         */
        fun empty() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_no_prize,
            widthPercentDimenId = R.dimen.empty_bonus_image_width_percent
        )

        fun oneGem() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_gems_small,
            widthPercentDimenId = R.dimen.gem_bonus_small_image_width_percent
        )

        fun threeGems() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_gems_large,
            widthPercentDimenId = R.dimen.gem_bonus_large_image_width_percent
        )

        /**
         * Chosen for every LIVES reward, whatever its size.
         */
        fun oneLive() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_lives_small,
            widthPercentDimenId = R.dimen.live_bonus_image_width_percent
        )

        fun oneCoin() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_coins_really_small,
            widthPercentDimenId = R.dimen.coin_bonus_really_small_image_width_percent
        )

        /**
         * Uses the same width dimen as coins(), so only the drawable differs; it is the image
         * shown for coin sizes above three.
         */
        fun fistfulOfCoins() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_fistful_coins,
            widthPercentDimenId = R.dimen.coin_bonus_small_image_width_percent
        )

        fun coins() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_coins_small,
            widthPercentDimenId = R.dimen.coin_bonus_small_image_width_percent
        )

        fun bagOfCoins() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_coins_medium,
            widthPercentDimenId = R.dimen.coin_bonus_medium_image_width_percent
        )

        /**
         * Gets the largest coin width dimen and is chosen for a coin rewardSize of exactly 3.
         */
        fun chestOfCoins() = RewardRouletteImageResource(
            drawableId = R.drawable.game_bonus_coins_large,
            widthPercentDimenId = R.dimen.coin_bonus_large_image_width_percent
        )

    }

}
