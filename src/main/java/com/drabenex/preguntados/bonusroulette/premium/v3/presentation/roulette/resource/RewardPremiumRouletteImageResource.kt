/*
 * Pairs a prize drawable with the dimen resource that holds its image width percent, with one
 * factory function per prize kind on the premium roulette. Each call builds a new instance from
 * fixed R ids. The view factory later loads the drawable and reads the dimen as a float, so every
 * dimen named here has to be stored as a float value.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource

import com.drabenex.preguntados.R

/**
 * Both fields are Android resource ids, not pixel sizes or percents;
 * PremiumRoulettePrizeViewFactory resolves the width id through TypedValue.
 */
data class RewardPremiumRouletteImageResource(
    val drawableId: Int,
    val widthPercentDimenId: Int
) {
    companion object {
        fun empty() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_no_prize, R.dimen.empty_bonus_image_width_percent)
        fun oneCoin() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_coins_really_small, R.dimen.coin_bonus_really_small_image_width_percent)
        fun coins() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_coins_small, R.dimen.coin_bonus_small_image_width_percent)
        /**
         * Shares the small coin width with coins(), so only the drawable differs between the two.
         */
        fun fistfulOfCoins() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_fistful_coins, R.dimen.coin_bonus_small_image_width_percent)
        fun chestOfCoins() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_coins_large, R.dimen.coin_bonus_large_image_width_percent)
        fun bagOfCoins() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_coins_medium, R.dimen.coin_bonus_medium_image_width_percent)

        fun oneLive() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_lives_small, R.dimen.live_bonus_image_width_percent)
        fun oneGem() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_gems_small, R.dimen.gem_bonus_small_image_width_percent)
        fun threeGems() = RewardPremiumRouletteImageResource(R.drawable.game_bonus_gems_large, R.dimen.gem_bonus_large_image_width_percent)

        /**
         * Every credit and right-answer entry reuses the large coin width dimen, so changing that
         * dimen resizes all five of them along with chestOfCoins().
         */
        fun creditOverPillow() = RewardPremiumRouletteImageResource(R.drawable.roulette_reward_cr_1, R.dimen.coin_bonus_large_image_width_percent)
        fun bagOfCredits() = RewardPremiumRouletteImageResource(R.drawable.roulette_reward_cr_2, R.dimen.coin_bonus_large_image_width_percent)

        fun rightAnswerOverPillow() = RewardPremiumRouletteImageResource(R.drawable.roulette_reward_ra_1, R.dimen.coin_bonus_large_image_width_percent)
        fun bagOfRightAnswers() = RewardPremiumRouletteImageResource(R.drawable.roulette_reward_ra_2, R.dimen.coin_bonus_large_image_width_percent)
        fun chestOfRightAnswers() = RewardPremiumRouletteImageResource(R.drawable.roulette_reward_ra_3, R.dimen.coin_bonus_large_image_width_percent)
    }
}
