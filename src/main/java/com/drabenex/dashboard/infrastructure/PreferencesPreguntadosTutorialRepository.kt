/*
 * Reads whether the opponent selector tutorial must be shown, using a flag in the private
 * "tutorial_preferences" shared preferences.
 */
package com.drabenex.dashboard.infrastructure

import android.content.Context
import com.drabenex.dashboard.domain.contract.PreguntadosTutorialRepository

class PreferencesPreguntadosTutorialRepository(private val context: Context) : PreguntadosTutorialRepository {

    override fun mustShowOpponentSelectorTutorial(): Boolean {
       // A key that was never written reads as true, so the tutorial shows until something stores
       // false. This class only reads the flag.
       return context.getSharedPreferences("tutorial_preferences", Context.MODE_PRIVATE).getBoolean(TUTORIAL_OPPONENT_SELECTOR, true)
    }

    private companion object {
        @Deprecated("Use UserPropertiesService.getUserTags to asses wether a user needs to be shown a tutorial or not")
        const val TUTORIAL_OPPONENT_SELECTOR = "tutorial_opponent_selector"
    }
}
