/*
 * Builds the resource set for the original roulette skin. It has fixed background, title,
 * subtitle, podium and wheel ids, plus three lambdas that pick resources at display time. The
 * reward lambdas switch on the view model's gameBonusType string. For gems and coins they pass
 * rewardSize through indexedSelector, which treats the size as a 1-based position in a small array
 * and falls back to a default past its end. Nothing is cached, so each create call returns a new
 * provider.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.resource

import com.drabenex.preguntados.R
import com.drabenex.preguntados.bonusroulette.v3.presentation.roulette.viewmodel.RewardViewModel

class OriginalRouletteResourceProvider {

    companion object {

        fun create(): RouletteResourcesProvider {
            return RouletteResourcesProvider(
                    R.drawable.background_wheel,
                    R.string.shop_roulette_title,
                    R.string.shop_roulette_free_txt,
                    R.drawable.podio_wheel,
                    R.drawable.original_roulette,
                    textColorSelector(),
                    rewardImageSelector(),
                    popUpDrawableSelector()
            )
        }

        private fun textColorSelector() = { section: Int -> getSectionTextColor(section) }

        /**
         * Sections 1 to 7 each get their own text color, while 0, negatives and anything above 7
         * fall to black.
         */
        private fun getSectionTextColor(section: Int): Int {
            return when (section) {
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

        private fun rewardImageSelector() = { rewardViewModel: RewardViewModel -> resolveRewardImage(rewardViewModel) }

        /**
         * Unknown types get the empty image, the same as EMPTY, and lives use the single-life
         * image whatever rewardSize holds.
         */
        private fun resolveRewardImage(rewardViewModel: RewardViewModel) =
                when (rewardViewModel.gameBonusType) {
                    "GEMS" -> gemsImageMapper()(rewardViewModel.rewardSize)
                    "COINS" -> coinsImageMapper()(rewardViewModel.rewardSize)
                    "LIVES" -> RewardRouletteImageResource.oneLive()
                    "EMPTY" -> RewardRouletteImageResource.empty()
                    else -> RewardRouletteImageResource.empty()
                }

        private fun popUpDrawableSelector() = { rewardViewModel: RewardViewModel -> resolveRewardDrawableId(rewardViewModel) }

        /**
         * Follows the same branches as resolveRewardImage, but returns plain v2 drawable ids for
         * the pop-up instead of image-and-width pairs.
         */
        private fun resolveRewardDrawableId(rewardViewModel: RewardViewModel) =
                when (rewardViewModel.gameBonusType) {
                    "GEMS" -> gemsDrawableMapper()(rewardViewModel.rewardSize)
                    "COINS" -> coinsDrawableMapper()(rewardViewModel.rewardSize)
                    "LIVES" -> R.drawable.life_reward_1_v2
                    "EMPTY" -> R.drawable.empty_reward_v2
                    else -> R.drawable.empty_reward_v2
                }

        /**
         * Gem sizes 1 and 2 pick one gem and three gems, and any larger size falls back to one
         * gem, so size 5 shows one gem.
         */
        private fun gemsImageMapper() =
                indexedSelector(
                        arrayOf(
                                RewardRouletteImageResource.oneGem(),
                                RewardRouletteImageResource.threeGems()
                        ),
                        RewardRouletteImageResource.oneGem()
                )

        /**
         * Coin sizes 1, 2 and 3 pick coins, bag and chest, and size 4 or more gets the fistful
         * image held as the default.
         */
        private fun coinsImageMapper() =
                indexedSelector(
                        arrayOf(
                                RewardRouletteImageResource.coins(),
                                RewardRouletteImageResource.bagOfCoins(),
                                RewardRouletteImageResource.chestOfCoins()
                        ),
                        RewardRouletteImageResource.fistfulOfCoins()
                )

        private fun gemsDrawableMapper() = indexedSelector(arrayOf(R.drawable.gem_reward_1_v2, R.drawable.gems_reward_3_v2), R.drawable.gem_reward_1_v2)

        /**
         * Sizes past 3 reuse the plain coins drawable here, while the wheel image for the same
         * size is the fistful one.
         */
        private fun coinsDrawableMapper() = indexedSelector(arrayOf(R.drawable.coins_reward_v2, R.drawable.coins_bag_reward_v2, R.drawable.coins_chest_reward_v2), R.drawable.coins_reward_v2)

        // Maps a 1-based reward size to an array entry, falling back to the default when it exceeds the array
        @Suppress("UNCHECKED_CAST")
        private fun <T : Any?> indexedSelector(array: Array<T>, defaultValue: T): (Int) -> T = { rewardSize -> selectOrDefault(array, defaultValue, rewardSize) as T }

        /**
         * Only the upper bound is checked, so for a two-entry array size 2 reads array[1] and size
         * 3 returns the default. A size of 0 or less indexes below zero and throws
         * ArrayIndexOutOfBoundsException.
         */
        private fun selectOrDefault(array: Array<out Any?>, defaultValue: Any?, rewardSize: Int): Any? = if (rewardSize <= array.size) array[rewardSize - 1] else defaultValue

    }
}
