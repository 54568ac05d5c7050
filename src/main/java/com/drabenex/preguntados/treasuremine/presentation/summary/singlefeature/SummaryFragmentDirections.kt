/*
 * Builds navigation directions out of the summary screen: one action with no arguments that opens
 * the info dialog, and one that carries a Rewards value to the milestone reward collection
 * destination. Callers use the companion functions. The nested class keeps the rewards and puts
 * them into a Bundle under the key "rewards" only when its arguments are read.
 */
package com.drabenex.preguntados.treasuremine.presentation.summary.singlefeature

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.core.domain.model.Rewards
import java.io.Serializable

class SummaryFragmentDirections private constructor() {
  companion object {
    fun actionSummaryFragmentToInfoDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_summaryFragment_to_infoDialogFragment)

    fun actionSummaryFragmentToCollectMilestoneReward(rewards: Rewards):
        NavDirections = ActionSummaryFragmentToCollectMilestoneReward(rewards)
  }

  class ActionSummaryFragmentToCollectMilestoneReward(
    private val rewards: Rewards
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_summaryFragment_to_collectMilestoneReward

    override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a Rewards type that implements both is
        // stored as Parcelable. A type that implements neither fails only when arguments is read,
        // not when the directions object is built.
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

    /**
     * Equality and hashCode depend only on rewards, so two directions built with equal rewards
     * count as the same action.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionSummaryFragmentToCollectMilestoneReward

      if (rewards != other.rewards) return false

      return true
    }

    override fun hashCode(): Int {
      return rewards.hashCode()
    }

    override fun toString(): String {
      return "ActionSummaryFragmentToCollectMilestoneReward(rewards=$rewards)"
    }
  }
}
