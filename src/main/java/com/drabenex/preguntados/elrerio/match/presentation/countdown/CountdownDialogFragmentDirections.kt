/*
 * Provides the single argument-free navigation action from the countdown dialog to the match
 * screen, reached through the companion because the constructor is private.
 */
package com.drabenex.preguntados.elrerio.match.presentation.countdown

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabenex.preguntados.elrerio.R

class CountdownDialogFragmentDirections private constructor() {
    companion object {
        fun actionCountdownDialogFragmentToMatchFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_countdownDialogFragment_to_matchFragment)
    }
}
