/*
 * Builds the navigation action from the image selection screen to the countdown dialog, with the
 * Countdown carried in the action's argument bundle. Callers can get an action only through the
 * companion factory, because the action class is private and the outer class has a private
 * constructor.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation.v1

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import java.io.Serializable

class ImageSelectionFragmentDirections private constructor() {
    private data class ActionImageSelectionFragmentToCountdownDialogFragment(val countdown: Countdown) : NavDirections {
        override val actionId = R.id.action_imageSelectionFragment_to_countdownDialogFragment
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The bundle is built each time arguments is read. The put method is chosen at
                // runtime by whichever interface Countdown implements, and Parcelable is tried
                // first. The value is stored under the key "countdown".
                if (Parcelable::class.java.isAssignableFrom(Countdown::class.java)) {
                    result.putParcelable("countdown", this.countdown as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Countdown::class.java)) {
                    result.putSerializable("countdown", this.countdown as Serializable)
                } else {
                    // This is thrown when the arguments are read, not when the action is created.
                    throw UnsupportedOperationException(Countdown::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }

                return result
            }
    }

    companion object {
        /**
         * Each call returns a new action holding the given Countdown.
         */
        fun actionImageSelectionFragmentToCountdownDialogFragment(countdown: Countdown): NavDirections = ActionImageSelectionFragmentToCountdownDialogFragment(countdown)
    }
}
