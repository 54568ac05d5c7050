/*
 * Builds the navigation actions that leave the summary screen. The private constructor forces
 * callers through the companion factories. One action carries a Rewards value in its argument
 * Bundle under the key "rewards"; the other carries no arguments.
 */
package com.drabenex.preguntados.ladder.presentation.summary.singlefeature

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabenex.preguntados.ladder.R
import com.drabenex.preguntados.ladder.core.domain.model.Rewards
import java.io.Serializable

class SummaryFragmentDirections private constructor() {
    /**
     * The data class gives equality by rewards, so two directions with equal rewards compare
     * equal.
     */
    private data class ActionCollectMilestoneReward(
        private val rewards: Rewards
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_summaryFragment_to_collectMilestoneReward

        @Suppress("CHECKRESULT")
        override val arguments: Bundle get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(Rewards::class.java)) {
                result.putParcelable("rewards", this.rewards as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Rewards::class.java)) {
                result.putSerializable("rewards", this.rewards as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Rewards::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }

        override fun toString(): String = "ActionSummaryFragmentToCollectMilestoneReward(rewards=$rewards)"
    }

    companion object {
        /**
         * Callers use this factory because the action class is private.
         */
        fun actionSummaryFragmentToCollectMilestoneReward(rewards: Rewards): NavDirections =
            ActionCollectMilestoneReward(rewards)

        /**
         * This action needs only its id, so ActionOnlyNavDirections supplies an empty argument
         * set.
         */
        fun actionSummaryFragmentToInfoDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_summaryFragment_to_infoDialogFragment)
    }
}
