/*
 * Builds the navigation actions that leave the summary screen. The info dialog action carries no
 * arguments; the milestone reward action wraps a Rewards value and puts it in a Bundle under the
 * "rewards" key each time its arguments are read.
 */
package com.drabenex.preguntados.ladder.presentation.summary

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.drabenex.preguntados.ladder.R
import com.drabenex.preguntados.ladder.core.domain.model.Rewards

import java.io.Serializable

class SummaryFragmentDirections private constructor() {
    companion object {
        fun actionSummaryFragmentToInfoDialogFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_summaryFragment_to_infoDialogFragment)

        fun actionSummaryFragmentToCollectMilestoneReward(rewards: Rewards): NavDirections = CollectMilestoneRewardDirections(rewards)
    }

    private class CollectMilestoneRewardDirections(private val rewards: Rewards) : NavDirections {
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both interfaces is stored as
            // Parcelable; a type implementing neither throws here when arguments are read, not
            // when the directions are created.
            if (Parcelable::class.java.isAssignableFrom(Rewards::class.java)) {
                result.putParcelable("rewards", this.rewards as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Rewards::class.java)) {
                result.putSerializable("rewards", this.rewards as Serializable)
            } else {
                throw UnsupportedOperationException(Rewards::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override val actionId: Int get() = R.id.action_summaryFragment_to_collectMilestoneReward

        /**
         * Hash and equality depend only on rewards, so two reward actions with equal Rewards count
         * as the same navigation request.
         */
        override fun hashCode(): Int {
            return rewards.hashCode()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CollectMilestoneRewardDirections) return false
            if (rewards != other.rewards) return false
            return true
        }

        override fun toString(): String {
            return "ActionSummaryFragmentToCollectMilestoneReward(rewards=$rewards)"
        }
    }
}
