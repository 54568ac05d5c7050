/*
 * Runs SummaryMapper on representations built by a single helper and checks the domain Summary it
 * returns. The helper turns (status, currency) pairs into ladder milestones. The tests check which
 * milestone is pending, how many rewards were collected, and which exception is thrown for a
 * status or currency the mapper does not accept.
 */
package com.drabenex.preguntados.treasuremine

import com.drabenex.preguntados.treasuremine.core.domain.exception.UnknownCurrencyException
import com.drabenex.preguntados.treasuremine.core.domain.exception.UnknownMilestoneStatusException
import com.drabenex.preguntados.treasuremine.core.domain.model.Reward
import com.drabenex.preguntados.treasuremine.infrastructure.mapper.SummaryMapper
import com.drabenex.preguntados.treasuremine.infrastructure.representation.LadderRepresentation
import com.drabenex.preguntados.treasuremine.infrastructure.representation.MilestoneRepresentation
import com.drabenex.preguntados.treasuremine.infrastructure.representation.ProgressRepresentation
import com.drabenex.preguntados.treasuremine.infrastructure.representation.RewardRepresentation
import com.drabenex.preguntados.treasuremine.infrastructure.representation.SummaryRepresentation
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules of the treasure mine's summary: which milestone is to collect, and what the app refuses to read. */
class TreasureMineRulesTest {

    /**
     * Milestone n gets id n, target score n × 100 and one reward of 5 in the pair's currency, so
     * the third pair becomes id 3, target 300. Progress is always 300, and the ladder's other
     * arguments (1, 60, 0) are the same in every test.
     */
    private fun summary(vararg milestones: Pair<String, String>) = SummaryRepresentation(
        LadderRepresentation(1, 60, milestones.mapIndexed { index, (status, reward) ->
            MilestoneRepresentation(index + 1L, listOf(RewardRepresentation(5, reward)), (index + 1) * 100, status)
        }, 0),
        ProgressRepresentation(300)
    )

    @Test
    fun theHighestReachedMilestoneIsTheOneToCollectAndCollectedOnesCount() {
        val summary = SummaryMapper().map(
            summary("COLLECTED" to "COINS", "PENDING_COLLECT" to "CREDITS", "PENDING_COLLECT" to "GEMS", "LOCKED" to "COINS")
        )
        // Two milestones are pending here, with targets 200 and 300, and the one with target 300
        // is expected, so the later pending milestone wins. The !! makes the test fail if none is
        // found.
        val pending = summary.findLastPendingToCollectMilestone()!!
        assertEquals(300, pending.targetScore)
        // GEMS comes from the third pair, which confirms the reward belongs to the target-300
        // milestone and not the target-200 one.
        assertEquals(listOf(Reward(5, Reward.Type.GEMS)), pending.rewards)
        // Only the first milestone is COLLECTED, so the count is 1; the pending and locked
        // milestones do not count.
        assertEquals(1, summary.getRewardCount().collectedRewards)
    }

    @Test(expected = UnknownMilestoneStatusException::class)
    fun aMilestoneStatusTheAppDoesNotKnowIsRefused() {
        // Any status outside those the mapper knows makes the whole mapping throw, rather than
        // skipping that milestone.
        SummaryMapper().map(summary("OPEN" to "COINS"))
    }

    @Test(expected = UnknownCurrencyException::class)
    fun aRewardCurrencyTheAppDoesNotKnowIsRefused() {
        SummaryMapper().map(summary("LOCKED" to "DIAMONDS"))
    }
}
