/*
 * Builds the premium roulette's resources provider from fixed drawable and string ids plus three
 * lookup functions, and also exposes those lookups statically. Reward images and popup drawable
 * ids are chosen first by bonus type string, then by rewardSize used as a 1-based position into a
 * per-type table, with a fallback past the table's end. Text colors are chosen by section
 * position. create() wraps the static lookups in lambdas, so the provider holds functions that
 * resolve values on demand rather than precomputed values.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.resource

import com.drabenex.preguntados.R
import com.drabenex.preguntados.bonusroulette.premium.v3.presentation.roulette.viewmodel.RewardViewModel

class PremiumRouletteResourceProviderFactory {

    companion object {

        fun create(): PremiumRouletteResourcesProvider {
            return PremiumRouletteResourcesProvider(
                R.drawable.premium_roulette_background,
                R.string.feeling_lucky,
                R.string.premium_roulette_txt,
                R.drawable.premium_roulette_podio_wheel,
                R.drawable.premium_roulette_wheel,
                rewardTextColorFunction(),
                rouletteRewardImageFunction(),
                popUpRewardImageFunction()
            )
        }

        @JvmStatic
        fun rouletteRewardImage(rewardViewModel: RewardViewModel): RewardPremiumRouletteImageResource {
            // Example: GEMS with rewardSize 2 selects threeGems(). rewardSize 5 is past the
            // two-entry table and falls back to oneGem(). LIVES ignores rewardSize, and any
            // unlisted type yields empty().
            return when (rewardViewModel.getGameBonusType()) {
                "RIGHT_ANSWERS" -> rightAnswersImageFunction()(rewardViewModel.rewardSize)
                "CREDITS" -> creditsImageFunction()(rewardViewModel.rewardSize)
                "GEMS" -> gemsImageFunction()(rewardViewModel.rewardSize)
                "COINS" -> coinsImageFunction()(rewardViewModel.rewardSize)
                "LIVES" -> RewardPremiumRouletteImageResource.oneLive()
                else -> RewardPremiumRouletteImageResource.empty()
            }
        }

        /**
         * Sizes 1, 2 and 3 map to pillow, bag and chest. Any larger size repeats the chest.
         */
        private fun rightAnswersImageFunction(): (Int) -> RewardPremiumRouletteImageResource =
            indexedSelectorFunction(
                arrayOf(
                    RewardPremiumRouletteImageResource.rightAnswerOverPillow(),
                    RewardPremiumRouletteImageResource.bagOfRightAnswers(),
                    RewardPremiumRouletteImageResource.chestOfRightAnswers()
                ), RewardPremiumRouletteImageResource.chestOfRightAnswers()
            )

        private fun creditsImageFunction(): (Int) -> RewardPremiumRouletteImageResource =
            indexedSelectorFunction(
                arrayOf(
                    RewardPremiumRouletteImageResource.creditOverPillow(),
                    RewardPremiumRouletteImageResource.bagOfCredits()
                ), RewardPremiumRouletteImageResource.bagOfCredits()
            )

        private fun gemsImageFunction(): (Int) -> RewardPremiumRouletteImageResource =
            indexedSelectorFunction(
                arrayOf(
                    RewardPremiumRouletteImageResource.oneGem(),
                    RewardPremiumRouletteImageResource.threeGems()
                ), RewardPremiumRouletteImageResource.oneGem()
            )

        /**
         * The fallback fistfulOfCoins is not in the array, so a coins size above 3 shows an image
         * that no listed size uses.
         */
        private fun coinsImageFunction(): (Int) -> RewardPremiumRouletteImageResource =
            indexedSelectorFunction(
                arrayOf(
                    RewardPremiumRouletteImageResource.coins(),
                    RewardPremiumRouletteImageResource.bagOfCoins(),
                    RewardPremiumRouletteImageResource.chestOfCoins()
                ),
                RewardPremiumRouletteImageResource.fistfulOfCoins()
            )

        /**
         * The returned lambda captures items and default. Because the private selectors call this
         * on every lookup, the array is rebuilt each time.
         */
        private fun <T> indexedSelectorFunction(items: Array<T>, default: T): (Int) -> T {
            return { selectByIndex(items, default, it) }
        }

        // Positions are 1-based; a position past the end falls back to the default.
        @JvmStatic
        fun <T> selectByIndex(items: Array<T>, default: T, position: Int): T {
            // Only the upper bound is checked. With three items, position 3 returns items[2] and
            // position 4 returns default. Position 0 or below indexes negatively and throws
            // ArrayIndexOutOfBoundsException.
            return if (position <= items.size) items[position - 1] else default
        }

        @JvmStatic
        fun popUpRewardImageId(rewardViewModel: RewardViewModel): Int {
            // Follows the same type branches as rouletteRewardImage but returns raw drawable ids
            // for the popup. The fallbacks can differ: coins past size 3 give coins_reward_v2 here
            // but fistfulOfCoins there.
            return when (rewardViewModel.getGameBonusType()) {
                "RIGHT_ANSWERS" -> rightAnswersIdFunction().invoke(rewardViewModel.rewardSize)
                "CREDITS" -> creditsIdFunction().invoke(rewardViewModel.rewardSize)
                "GEMS" -> gemsIdFunction().invoke(rewardViewModel.rewardSize)
                "COINS" -> coinsIdFunction().invoke(rewardViewModel.rewardSize)
                "LIVES" -> R.drawable.life_reward_1_v2
                else -> R.drawable.empty_reward_v2
            }
        }

        @JvmStatic
        fun rewardTextColor(position: Int): Int {
            // Positions 1 through 7 each get their own section color. Zero, negative numbers and 8
            // or more all fall to black.
            return when (position) {
                1 -> R.color.bonus_pink_section_text
                2 -> R.color.bonus_red_section_text
                3 -> R.color.bonus_orange_section_text
                4 -> R.color.bonus_yellow_section_text
                5 -> R.color.bonus_green_section_text
                6 -> R.color.bonus_blue_section_text
                7 -> R.color.bonus_purple_section_text
                else -> R.color.black
            }
        }

        /**
         * Wraps the static lookup so create() can store it as a function field on the provider.
         */
        private fun rouletteRewardImageFunction(): (model: RewardViewModel) -> RewardPremiumRouletteImageResource {
            return { rouletteRewardImage(it) }
        }

        private fun popUpRewardImageFunction(): (model: RewardViewModel) -> Int {
            return { popUpRewardImageId(it) }
        }

        private fun rewardTextColorFunction(): (position: Int) -> Int {
            return { rewardTextColor(it) }
        }

        private fun rightAnswersIdFunction() =
            indexedSelectorFunction(
                arrayOf(
                    R.drawable.ra_pillow_reward,
                    R.drawable.ra_bag_reward,
                    R.drawable.ra_chest_reward
                ),
                R.drawable.ra_chest_reward
            )

        private fun creditsIdFunction() =
            indexedSelectorFunction(
                arrayOf(R.drawable.credits_pillow_reward, R.drawable.credits_bag_reward),
                R.drawable.credits_bag_reward
            )

        private fun gemsIdFunction() =
            indexedSelectorFunction(
                arrayOf(R.drawable.gem_reward_1_v2, R.drawable.gems_reward_3_v2),
                R.drawable.gem_reward_1_v2
            )

        /**
         * The fallback is the first entry, so a coins reward of size 4 shows the same popup
         * drawable as size 1.
         */
        private fun coinsIdFunction() =
            indexedSelectorFunction(
                arrayOf(
                    R.drawable.coins_reward_v2,
                    R.drawable.coins_bag_reward_v2,
                    R.drawable.coins_chest_reward_v2
                ),
                R.drawable.coins_reward_v2
            )
    }
}
