/*
 * Builds the default LocalPreferencesImpl for single mode, tying the application context from
 * AndroidComponentsFactory to one fixed preferences name, so every default instance shares that
 * store.
 */
package com.drabenex.preguntados.utils.preferences.singlemode

import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.preguntados.utils.preferences.LocalPreferencesImpl

private const val SINGLE_MODE_PREFERENCES_NAME = "single_mode_shared_preferences"

internal fun createLocalPreferences(): LocalPreferencesImpl =
    LocalPreferencesImpl(AndroidComponentsFactory.provideContext(), SINGLE_MODE_PREFERENCES_NAME)
