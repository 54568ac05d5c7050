/*
 * Opens the app's private shared preferences file and builds the user configuration reader on top
 * of it.
 */
package com.drabenex.preguntados.sounds.common.preferences

import android.content.Context
import android.content.SharedPreferences

object PreferencesFactory {
    private const val DRABENEX_SHARED_PREFERENCES_FILE = "com.drabenex.preguntados.preferences"

    fun createSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            DRABENEX_SHARED_PREFERENCES_FILE,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Each call builds a new wrapper around the same named file.
     */
    fun create(context: Context): UserConfigurationPreferences {
        val sharedPreferences = createSharedPreferences(context)
        return UserConfigurationPreferences(sharedPreferences)
    }
}
