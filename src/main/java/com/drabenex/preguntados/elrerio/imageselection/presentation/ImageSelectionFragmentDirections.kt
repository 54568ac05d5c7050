/*
 * Navigation directions from the image selection screen to the countdown dialog, carrying the
 * countdown as a bundle argument. The private constructor leaves the companion factory as the only
 * way to build them.
 */
package com.drabenex.preguntados.elrerio.imageselection.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.drabenex.preguntados.elrerio.R
import com.drabenex.preguntados.elrerio.common.presentation.countdown.Countdown
import java.io.Serializable

class ImageSelectionFragmentDirections private constructor() {
  private class ActionToCountdownDialogDirections(
    private val countdown: Countdown
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_imageSelectionFragment_to_countdownDialogFragment

    /**
     * Tries Parcelable first, then Serializable, checked against the Countdown class rather than
     * the instance. If neither applies, the exception is thrown when arguments is read, not when
     * the directions are built.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Countdown::class.java)) {
        result.putParcelable("countdown", countdown as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Countdown::class.java)) {
        result.putSerializable("countdown", countdown as Serializable)
      } else {
        throw UnsupportedOperationException(Countdown::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionToCountdownDialogDirections) return false
      if (countdown != other.countdown) return false
      return true
    }

    /**
     * The hash uses only countdown, matching equals, so two directions with equal countdowns hash
     * alike.
     */
    override fun hashCode(): Int {
      var result = countdown.hashCode()
      return result
    }

    override fun toString(): String = "ActionImageSelectionFragmentToCountdownDialogFragment(countdown=${countdown})"
  }

  companion object {
    fun actionImageSelectionFragmentToCountdownDialogFragment(countdown: Countdown): NavDirections =
        ActionToCountdownDialogDirections(countdown)
  }
}
