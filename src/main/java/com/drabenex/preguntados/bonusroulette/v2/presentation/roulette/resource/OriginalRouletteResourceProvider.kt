/*
 * Builds the RouletteResourcesProvider for the original skin: fixed background, title, subtitle,
 * podium and wheel ids plus three lookup lambdas. The text colour lambda maps a wheel section
 * number from 1 to 7 to a colour. The two reward lambdas branch on the view model's gameBonusType
 * and, for gems and coins, treat rewardSize as a 1-based position into a resource array. Every
 * indexed lookup goes through createIndexedSelector, which returns a default item once the
 * position runs past the array's end.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource

import com.drabenex.preguntados.R
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel

class OriginalRouletteResourceProvider {

    companion object {
        /**
         * Arguments are positional and must follow the RouletteResourcesProvider constructor
         * order: background, title, subtitle, podium, wheel image, then the three lambdas.
         */
        fun create() = RouletteResourcesProvider(
            R.drawable.background_wheel,
            R.string.roulette_title,
            R.string.roulette_free_txt,
            R.drawable.podio_wheel,
            R.drawable.original_roulette,
            rewardTextColorSelector(),
            rouletteImageSelector(),
            popUpDrawableSelector()
        )

        fun rewardTextColorSelector(): (Int) -> Int {
            return { number ->
                getRewardTextColor(number)
            }
        }

        /**
         * Any section number outside 1 to 7, including 0 or a negative number, gets black.
         */
        fun getRewardTextColor(number: Int) =
            when (number) {
                1 -> R.color.bonus_pink_section_text

                2 -> R.color.bonus_red_section_text

                3 -> R.color.bonus_orange_section_text

                4 -> R.color.bonus_yellow_section_text

                5 -> R.color.bonus_green_section_text

                6 -> R.color.bonus_blue_section_text

                7 -> R.color.bonus_purple_section_text
                else -> R.color.black
            }


        fun rouletteImageSelector(): (RewardViewModel) -> RewardRouletteImageResource {
            return { rewardViewModel: RewardViewModel ->
                getRewardImageResource(rewardViewModel)
            }
        }

        /**
         * LIVES always gives the single-life image whatever rewardSize is, and an unknown type is
         * treated the same as EMPTY.
         */
        fun getRewardImageResource(viewModel: RewardViewModel): RewardRouletteImageResource =
            when (viewModel.gameBonusType) {
                "LIVES" -> RewardRouletteImageResource.oneLive()
                "GEMS" -> gemsImageSelector().invoke(viewModel.rewardSize)
                "COINS" -> coinsImageSelector().invoke(viewModel.rewardSize)
                "EMPTY" -> RewardRouletteImageResource.empty()
                else -> RewardRouletteImageResource.empty()
            }

        /**
         * rewardSize 1 gives oneGem and 2 gives threeGems; 3 or more falls back to oneGem.
         */
        fun gemsImageSelector(): (Int) -> RewardRouletteImageResource {
            return createIndexedSelector(
                itemsList = arrayOf(
                    RewardRouletteImageResource.oneGem(),
                    RewardRouletteImageResource.threeGems()
                ),
                defaultItem = RewardRouletteImageResource.oneGem()
            )
        }

        /**
         * rewardSize 1, 2 and 3 give coins, bagOfCoins and chestOfCoins; 4 or more gives
         * fistfulOfCoins, which appears only as the default and never in the array.
         */
        fun coinsImageSelector(): (Int) -> RewardRouletteImageResource {
            return createIndexedSelector(
                itemsList = arrayOf(
                    RewardRouletteImageResource.coins(),
                    RewardRouletteImageResource.bagOfCoins(),
                    RewardRouletteImageResource.chestOfCoins()
                ),
                defaultItem = RewardRouletteImageResource.fistfulOfCoins()
            )
        }

        fun popUpDrawableSelector(): (RewardViewModel) -> Int {
            return { rewardViewModel: RewardViewModel ->
                getRewardDrawableId(rewardViewModel)
            }
        }

        /**
         * Follows the same branching as getRewardImageResource but returns a plain drawable id for
         * the pop-up instead of an image with a width.
         */
        fun getRewardDrawableId(rewardViewModel: RewardViewModel) =
            when (rewardViewModel.gameBonusType) {
                "LIVES" -> R.drawable.life_reward_1_v2
                "GEMS" -> gemsDrawableSelector().invoke(
                    rewardViewModel.rewardSize
                )
                "COINS" -> coinsDrawableSelector().invoke(
                    rewardViewModel.rewardSize
                )
                "EMPTY" -> R.drawable.empty_reward_v2
                else -> R.drawable.empty_reward_v2
            }

        /**
         * rewardSize 2 gives gems_reward_3_v2; any size above 2 falls back to the single-gem
         * drawable.
         */
        fun gemsDrawableSelector(): (Int) -> Int {
            return createIndexedSelector(
                itemsList = arrayOf(
                    R.drawable.gem_reward_1_v2,
                    R.drawable.gems_reward_3_v2
                ),
                defaultItem = R.drawable.gem_reward_1_v2
            )
        }

        /**
         * Here the default equals the first entry, so size 5 shows the same drawable as size 1.
         */
        fun coinsDrawableSelector(): (Int) -> Int {
            return createIndexedSelector(
                itemsList = arrayOf(
                    R.drawable.coins_reward_v2,
                    R.drawable.coins_bag_reward_v2,
                    R.drawable.coins_chest_reward_v2
                ),
                defaultItem = R.drawable.coins_reward_v2
            )
        }

        /**
         * The lambda captures the array, so the array is built once when this is called, not again
         * on every lookup.
         */
        fun <T> createIndexedSelector(itemsList: Array<T>, defaultItem: T): (Int) -> T {
            return { index -> itemsList.elementAtOrDefault(index, defaultItem) }
        }

        // Index is 1-based; indexes past the end fall back to the default value
        fun <T> Array<T>.elementAtOrDefault(index: Int, defaultValue: T): T =
            if (index <= size) {
                // Positions are 1-based. With a three-item array, index 3 reads this[2] and index
                // 4 returns the default.
                this[index - 1]
            } else defaultValue


    }
}
