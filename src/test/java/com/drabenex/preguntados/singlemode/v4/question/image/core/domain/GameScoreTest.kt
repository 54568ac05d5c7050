/*
 * Checks the reward totals a finished game reports, and what an empty reward list gives.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import org.junit.Assert.assertEquals
import org.junit.Test

/** The figures the single mode score screen shows (SingleModeScoreFragment.showScore). */
class GameScoreTest {

    /**
     * Score, config, questions and power-ups are fixed, so only the rewards differ between tests.
     */
    private fun game(rewards: List<Reward>) = Game(
        Score(lastScore = 12, highScore = 30, isHighScore = false, highScoreMultiplier = 1.5f),
        rewards,
        finished = true,
        questions = emptyList(),
        config = Config(questionTimeInSeconds = 20, intervalForAds = 3),
        powerUps = emptyList()
    )

    @Test
    fun totalRewardIsEveryRewardsSubtotalPlusAllOfItsBonuses() {
        val game = game(
            listOf(
                Reward("COINS", 10, 40, listOf(RewardBonus(BonusType.HIGH_SCORE, 15))),
                Reward("COINS", 5, 20, listOf(RewardBonus(BonusType.HIGH_SCORE, 3), RewardBonus(BonusType.UNKNOWN, 2)))
            )
        )

        // Base is the third argument of each reward, 40 + 20 = 60; bonuses add up across all
        // rewards whatever their type, 15 + 3 + 2 = 20; the total is 60 + 20 = 80.
        assertEquals(60, game.getBaseReward())
        assertEquals(20, game.getRewardByBonus())
        assertEquals(80, game.getTotalReward())
    }

    @Test
    fun aGameWithoutRewardsScoresNothingAndHasAnEmptyFirstReward() {
        val game = game(emptyList())

        assertEquals(0, game.getTotalReward())
        assertEquals(0, game.getFirstRewardAmount())
        // With no rewards the first reward is the factory's empty one rather than an error.
        assertEquals(Reward.Factory.empty(), game.getFirstReward())
    }
}
