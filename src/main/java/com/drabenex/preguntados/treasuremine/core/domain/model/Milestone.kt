/*
 * Describes one milestone with its rewards, target score and status. It offers status checks and
 * maps the milestone to a ChestType from its status and reward types.
 */
package com.drabenex.preguntados.treasuremine.core.domain.model

import com.drabenex.preguntados.treasuremine.presentation.progress.ChestType

data class Milestone(
    val id: Long,
    val rewards: List<Reward>,
    val targetScore: Int,
    val status: Status
) {

    fun isCollected(): Boolean = status == Status.COLLECTED

    fun isPendingToCollect(): Boolean = status == Status.PENDING_COLLECT

    /**
     * A collected milestone is always EMPTY. The other checks run from most to fewest reward
     * types, so the richest match wins. For example, COINS plus RIGHT_ANSWERS gives
     * COINS_RIGHT_ANSWERS, while CREDITS alone or an empty list falls through to COINS.
     */
    fun toChestType(): ChestType {
        val rewardsTypes = rewards.map { it.type }

        return when {
            isCollected() -> ChestType.EMPTY
            rewardsTypes.containsAll(COINS_CREDITS_AND_RIGHT_ANSWERS) -> ChestType.COINS_CREDITS_RIGHT_ANSWERS
            rewardsTypes.containsAll(COINS_AND_RIGHT_ANSWERS) -> ChestType.COINS_RIGHT_ANSWERS
            rewardsTypes.containsAll(COINS_AND_CREDITS) -> ChestType.COINS_CREDITS
            else -> ChestType.COINS
        }
    }

    /**
     * Reward type sets checked with containsAll, so the order within each list does not matter.
     */
    companion object {
        private val COINS_AND_CREDITS = listOf(Reward.Type.COINS, Reward.Type.CREDITS)
        private val COINS_AND_RIGHT_ANSWERS = listOf(Reward.Type.COINS, Reward.Type.RIGHT_ANSWERS)
        private val COINS_CREDITS_AND_RIGHT_ANSWERS = listOf(
            Reward.Type.COINS,
            Reward.Type.CREDITS,
            Reward.Type.RIGHT_ANSWERS
        )
    }
}
