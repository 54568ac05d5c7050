/*
 * Gives the single-mode preferences a session-events role: clearAll() hands off to
 * localPreferences.clean(), so clearing a session wipes exactly this store.
 */
package com.drabenex.preguntados.utils.preferences.singlemode

import com.drabenex.preguntados.ui.settings.SessionEvents
import com.drabenex.preguntados.utils.preferences.LocalPreferences

/**
 * The internal constructor keeps outside modules on the provider, while tests may pass another
 * LocalPreferences.
 */
class SingleModeSharedPreferencesEvents internal constructor(
    val localPreferences: LocalPreferences = createLocalPreferences()
) : SessionEvents {
    override fun clearAll() {
        localPreferences.clean()
    }
}
