/*
 * Supplies the navigation action from the match screen to the finish screen, as a NavDirections
 * object with no arguments.
 */
package com.drabenex.preguntados.elrerio.match.presentation.match

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.drabenex.preguntados.elrerio.R

class MatchFragmentDirections private constructor() {
    companion object {
        fun actionMatchFragmentToMatchFinishFragment(): NavDirections =
            ActionOnlyNavDirections( R.id.action_matchFragment_to_matchFinishFragment)
    }
}
