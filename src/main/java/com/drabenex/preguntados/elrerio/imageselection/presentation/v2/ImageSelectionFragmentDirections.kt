/*
 * Builds the navigation action from the image selection screen to the countdown dialog, carrying
 * one Countdown. The companion factory is the only way to create it. The private action class
 * returns the destination id. On each read of arguments, it packs the countdown into a new Bundle
 * under "countdown". Two actions are equal when their countdowns are equal.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import java.io.Serializable

class ImageSelectionFragmentDirections private constructor() {
    companion object {
        fun actionImageSelectionFragmentV2ToCountdownDialogFragment(countdown: Countdown): NavDirections = ActionToCountdownDialog(countdown)

    }

    private class ActionToCountdownDialog(private val countdown: Countdown) : NavDirections {
        override val actionId: Int get() = R.id.action_imageSelectionFragmentV2_to_countdownDialogFragment

        @Suppress("UNCHECKED_CAST")
        override val arguments: Bundle get() {
            val result = Bundle()
            // Parcelable is checked first, so a type implementing both interfaces is stored as
            // Parcelable. The test uses the declared class, so every call takes the same branch.
            if (Parcelable::class.java.isAssignableFrom(Countdown::class.java)) {
                result.putParcelable("countdown", this.countdown as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Countdown::class.java)) {
                result.putSerializable("countdown", this.countdown as Serializable)
            } else {
                // Reached only if Countdown implements neither interface, and it fails when
                // arguments are read, not when the action is built.
                throw UnsupportedOperationException(Countdown::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != javaClass) return false

            other as ActionToCountdownDialog

            if (countdown != other.countdown) return false

            return true
        }

        override fun hashCode(): Int {
            var result = countdown.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionImageSelectionFragmentV2ToCountdownDialogFragment(countdown=$countdown)"
        }
    }
}
