/*
 * Converts the JSON-derived summary representation into the domain Summary: the ladder is rebuilt
 * with its milestones, and each milestone's status and reward type strings are resolved to enum
 * constants. map is the only entry point, and it walks the ladder, then each milestone, then each
 * reward. Any string that names no constant throws, so no Summary is returned at all.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.mapper

import com.drabenex.preguntados.treasuremine.core.domain.exception.UnknownCurrencyException
import com.drabenex.preguntados.treasuremine.core.domain.exception.UnknownMilestoneStatusException
import com.drabenex.preguntados.treasuremine.core.domain.model.Ladder
import com.drabenex.preguntados.treasuremine.core.domain.model.Milestone
import com.drabenex.preguntados.treasuremine.core.domain.model.Progress
import com.drabenex.preguntados.treasuremine.core.domain.model.Reward
import com.drabenex.preguntados.treasuremine.core.domain.model.Status
import com.drabenex.preguntados.treasuremine.core.domain.model.Summary
import com.drabenex.preguntados.treasuremine.infrastructure.representation.MilestoneRepresentation
import com.drabenex.preguntados.treasuremine.infrastructure.representation.RewardRepresentation
import com.drabenex.preguntados.treasuremine.infrastructure.representation.SummaryRepresentation

internal class SummaryMapper {

    /**
     * Score comes from the top-level progress object; milestone order follows the input list.
     */
    fun map(representation: SummaryRepresentation) =
        Summary(
            Ladder(
                representation.ladder.id,
                representation.ladder.remainingTimeInSeconds,
                mapMilestones(representation.ladder.milestones)
            ),
            Progress(representation.progress.score)
        )

    private fun mapMilestones(milestones: List<MilestoneRepresentation>) =
        milestones.map { milestone ->
            Milestone(
                milestone.id,
                mapRewards(milestone.rewards),
                milestone.targetScore,
                mapStatus(milestone)
            )
        }

    /**
     * The match is exact and case-sensitive, so a lower-case status string fails against
     * upper-case constant names and throws.
     */
    private fun mapStatus(milestone: MilestoneRepresentation) =
        enumValueOfOrNull<Status>(milestone.status)
            ?: throw UnknownMilestoneStatusException()

    private fun mapRewards(rewards: List<RewardRepresentation>) =
        rewards.map { reward ->
            mapReward(reward)
        }

    /**
     * The type is resolved before the Reward is built, so an unknown type throws without creating
     * a partial Reward.
     */
    private fun mapReward(reward: RewardRepresentation) =
        enumValueOfOrNull<Reward.Type>(reward.type)
            ?.let { Reward(reward.amount, it) }
            ?: throw UnknownCurrencyException()
}
