/*
 * Hands callers a fresh SingleModeSharedPreferencesEvents per call, typed only as SessionEvents.
 */
package com.drabenex.preguntados.utils.preferences.singlemode

import com.drabenex.preguntados.ui.settings.SessionEvents

object SingleModeSharedPreferencesEventsProvider {

    fun provide(): SessionEvents =
        SingleModeSharedPreferencesEvents()
}
