/*
 * Builds the navigation actions that leave the summary screen: one carries a Rewards value in its
 * argument Bundle, the other carries no arguments. Each companion function returns a NavDirections
 * that exposes an actionId and, on each read, a freshly built arguments Bundle.
 */
package com.drabenex.preguntados.ladder.presentation.summary.multifeature

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabenex.preguntados.ladder.R
import com.drabenex.preguntados.ladder.core.domain.model.Rewards
import java.io.Serializable

class SummaryFragmentDirections private constructor() {
    private data class ActionSummaryFragmentToCollectMilestoneReward(private val rewards: Rewards) : NavDirections {
        override val actionId: Int = R.id.action_summaryFragment_to_collectMilestoneReward

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is checked before Serializable, so a Rewards type implementing both
                // is stored with putParcelable under the key "rewards".
                if (Parcelable::class.java.isAssignableFrom(Rewards::class.java)) {
                    result.putParcelable("rewards", this.rewards as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Rewards::class.java)) {
                    result.putSerializable("rewards", this.rewards as Serializable)
                } else {
                    // This is reached only when Rewards implements neither interface, and because
                    // the check runs on each read of arguments, it fails there rather than at
                    // construction.
                    throw UnsupportedOperationException(Rewards::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionSummaryFragmentToCollectMilestoneReward(rewards: Rewards): NavDirections =
                ActionSummaryFragmentToCollectMilestoneReward(rewards)

        fun actionSummaryFragmentToInfoDialogFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_summaryFragment_to_infoDialogFragment)
    }
}
