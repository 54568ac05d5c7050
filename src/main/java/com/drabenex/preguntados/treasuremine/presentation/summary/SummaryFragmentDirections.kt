/*
 * Builds the navigation directions that leave the summary screen: one carries a Rewards argument
 * and the other carries none. The companion functions are the entry points. The reward action
 * builds a new Bundle under the key "rewards" each time its arguments are read. It is compared and
 * hashed by the wrapped rewards value, so two directions holding equal rewards count as equal.
 */
package com.drabenex.preguntados.treasuremine.presentation.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabenex.preguntados.treasuremine.R
import com.drabenex.preguntados.treasuremine.core.domain.model.Rewards
import java.io.Serializable

class SummaryFragmentDirections {
    companion object {
        fun actionSummaryFragmentToCollectMilestoneReward(rewards: Rewards): NavDirections =
            ActionToCollectMilestoneReward(rewards)

        /**
         * ActionOnlyNavDirections only carries the action id, so this destination gets no
         * arguments.
         */
        fun actionSummaryFragmentToInfoDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_summaryFragment_to_infoDialogFragment)
    }

    class ActionToCollectMilestoneReward(private val rewards: Rewards) :
        NavDirections {
        override val actionId: Int = R.id.action_summaryFragment_to_collectMilestoneReward

        // Rewards is stored as Parcelable when possible, otherwise as Serializable
        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // The check looks at the declared Rewards class, not the runtime instance, and
                // Parcelable is tried first when both interfaces apply; if neither applies,
                // reading arguments throws at navigation time.
                if (Parcelable::class.java.isAssignableFrom(Rewards::class.java)) {
                    result.putParcelable("rewards", this.rewards as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Rewards::class.java)) {
                    result.putSerializable("rewards", this.rewards as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        Rewards::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing javaClass rejects null and any subclass before the cast below.
            if (other?.javaClass != javaClass) return false

            other as ActionToCollectMilestoneReward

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
