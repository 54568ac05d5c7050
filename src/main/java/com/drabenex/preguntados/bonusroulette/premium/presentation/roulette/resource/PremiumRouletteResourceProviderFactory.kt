/*
 * Assembles the premium roulette's resource provider from fixed drawable and string ids plus three
 * resolver functions applied later. Reward art is chosen first by bonus type. The reward size then
 * serves as a 1-based index into a per-type array, with a default once the size runs past the
 * array. Parallel helpers return pop-up drawable ids and RewardPremiumRouletteImageResource
 * values. Section text colours come from a fixed table for sections 1 to 7.
 */
package com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.resource

import com.drabenex.preguntados.R
import com.drabenex.preguntados.bonusroulette.premium.presentation.roulette.viewmodel.RewardViewModel

class PremiumRouletteResourceProviderFactory {

    companion object {
        /**
         * The three function fields wrap companion functions, so the provider resolves colours and
         * images from each section number or RewardViewModel it is given.
         */
        fun create(): PremiumRouletteResourcesProvider {
            return PremiumRouletteResourcesProvider(
                backgroundId = R.drawable.premium_roulette_background,
                titleId = R.string.feeling_lucky,
                subTitleId = R.string.premium_roulette_txt,
                podiumId = R.drawable.premium_roulette_podio_wheel,
                rouletteImageId = R.drawable.premium_roulette_wheel,
                rouletteRewardTextColor = getRouletteTextColorFunction(),
                rouletteRewardPremiumImageResource = getPopUpImageFunction(),
                popUpRewardImageResource = getPopUpImageIdFunction()
            )
        }

        /**
         * Coins pop-up ids: size 1 gives plain coins, 2 the bag and 3 the chest; any larger size
         * falls back to plain coins.
         */
        fun getCoinsImageIdFunction(): (Int) -> Int {
            val coinsRewardOptions = arrayOf(R.drawable.coins_reward_v2, R.drawable.coins_bag_reward_v2, R.drawable.coins_chest_reward_v2)
            return selectorFunction(coinsRewardOptions, R.drawable.coins_reward_v2)
        }

        /**
         * Uses the same order as the id selector, but sizes above 3 fall back to fistfulOfCoins
         * rather than the first option.
         */
        fun getCoinsImageFunction(): (Int) -> RewardPremiumRouletteImageResource {
            val coinsRewardOptions = arrayOf(
                RewardPremiumRouletteImageResource.coins(),
                RewardPremiumRouletteImageResource.bagOfCoins(),
                RewardPremiumRouletteImageResource.chestOfCoins()
            )
            return selectorFunction(
                coinsRewardOptions,
                RewardPremiumRouletteImageResource.fistfulOfCoins()
            )
        }

        /**
         * Credits: size 1 is the pillow and 2 the bag. From 3 upward the bag is the default, so
         * sizes 2 and 5 both give credits_bag_reward.
         */
        fun getCreditsImageIdFunction(): (Int) -> Int {
            val creditsRewardOptions = arrayOf(R.drawable.credits_pillow_reward, R.drawable.credits_bag_reward)
            return selectorFunction(creditsRewardOptions, R.drawable.credits_bag_reward)
        }

        fun getCreditsImageFunction(): (Int) -> RewardPremiumRouletteImageResource {
            val creditsRewardOptions = arrayOf(
                RewardPremiumRouletteImageResource.creditOverPillow(),
                RewardPremiumRouletteImageResource.bagOfCredits()
            )
            return selectorFunction(creditsRewardOptions, RewardPremiumRouletteImageResource.bagOfCredits())
        }

        /**
         * Gems: size 1 shows one gem and 2 shows three gems; larger sizes return to the single
         * gem.
         */
        fun getGemsImageIdFunction(): (Int) -> Int {
            val gemsRewardOptions = arrayOf(R.drawable.gem_reward_1_v2, R.drawable.gems_reward_3_v2)
            return selectorFunction(gemsRewardOptions, R.drawable.gem_reward_1_v2)
        }

        fun getGemsImageFunction(): (Int) -> RewardPremiumRouletteImageResource {
            val gemsRewardOptions = arrayOf(
                RewardPremiumRouletteImageResource.oneGem(),
                RewardPremiumRouletteImageResource.threeGems()
            )
            return selectorFunction(gemsRewardOptions, RewardPremiumRouletteImageResource.oneGem())
        }

        fun getPopUpImageIdFunction(): (RewardViewModel) -> Int = {
            resolveRewardDrawable(it)
        }

        fun getPopUpImageFunction(): (RewardViewModel) -> RewardPremiumRouletteImageResource = {
            resolveRewardImage(it)
        }

        /**
         * Right answers: pillow, bag and chest for sizes 1 to 3; larger sizes keep the chest.
         */
        fun getRightAnswersImageIdFunction(): (Int) -> Int {
            val rightAnswersRewardOptions =
                arrayOf(R.drawable.ra_pillow_reward, R.drawable.ra_bag_reward, R.drawable.ra_chest_reward)
            return selectorFunction(rightAnswersRewardOptions, R.drawable.ra_chest_reward)
        }

        fun getRightAnswersImageFunction(): (Int) -> RewardPremiumRouletteImageResource {
            val rightAnswersRewardOptions =
                arrayOf(
                    RewardPremiumRouletteImageResource.rightAnswerOverPillow(),
                    RewardPremiumRouletteImageResource.bagOfRightAnswers(),
                    RewardPremiumRouletteImageResource.chestOfRightAnswers()
                )
            return selectorFunction(
                rightAnswersRewardOptions,
                RewardPremiumRouletteImageResource.chestOfRightAnswers()
            )
        }

        fun getRouletteTextColorFunction(): (Int) -> Int = {
            getSectionTextColor(it)
        }

        /**
         * Maps a 1-based wheel section number to its text colour; for example, 3 gives the orange
         * section colour. Zero, negatives and anything above 7 give black.
         */
        @JvmStatic
        fun getSectionTextColor(it: Int): Int {
            return when (it) {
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
         * Picks the pop-up drawable id from bonus type and reward size. COINS with rewardSize 2
         * yields coins_bag_reward_v2, while COINS with 5 yields coins_reward_v2. LIVES gives
         * life_reward_1_v2 whatever the size, and unknown types share the EMPTY drawable.
         */
        @JvmStatic
        fun resolveRewardDrawable(rewardViewModel: RewardViewModel) =
            when (rewardViewModel.gameBonusType) {
                "RIGHT_ANSWERS" -> getRightAnswersImageIdFunction()(rewardViewModel.rewardSize)
                "GEMS" -> getGemsImageIdFunction()(rewardViewModel.rewardSize)
                "COINS" -> getCoinsImageIdFunction()(rewardViewModel.rewardSize)
                "EMPTY" -> R.drawable.empty_reward_v2
                "LIVES" -> R.drawable.life_reward_1_v2
                "CREDITS" -> getCreditsImageIdFunction()(rewardViewModel.rewardSize)
                else -> R.drawable.empty_reward_v2
            }

        /**
         * Counterpart of resolveRewardDrawable that returns image resources. EMPTY and unknown
         * types both give empty(), and LIVES gives oneLive() regardless of size.
         */
        @JvmStatic
        fun resolveRewardImage(rewardViewModel: RewardViewModel): RewardPremiumRouletteImageResource {
            return when (rewardViewModel.gameBonusType) {
                "RIGHT_ANSWERS" -> getRightAnswersImageFunction()(rewardViewModel.rewardSize)
                "GEMS" -> getGemsImageFunction()(rewardViewModel.rewardSize)
                "COINS" -> getCoinsImageFunction()(rewardViewModel.rewardSize)
                "EMPTY" -> RewardPremiumRouletteImageResource.empty()
                "LIVES" -> RewardPremiumRouletteImageResource.oneLive()
                "CREDITS" -> getCreditsImageFunction()(rewardViewModel.rewardSize)
                else -> RewardPremiumRouletteImageResource.empty()
            }
        }

        // The reward index is 1-based; indexes past the end fall back to the default value
        @JvmStatic
        fun <T> selectByIndex(
            list: Array<T>,
            defaultValue: T,
            rewardIndex: Int
        ): T {

            // Only the upper bound is checked, so callers must pass a rewardIndex of at least 1.
            // With three options, 3 reads list[2] and 4 returns defaultValue.
            return if (rewardIndex <= list.size) {
                list[rewardIndex - 1]
            } else {
                defaultValue
            }
        }

        /**
         * Fixes the array and default so the returned function can be applied to a reward size
         * later.
         */
        fun <T> selectorFunction(list: Array<T>, defaultValue: T): (Int) -> T {
            return { selectByIndex(list, defaultValue, it) }
        }
    }
}
