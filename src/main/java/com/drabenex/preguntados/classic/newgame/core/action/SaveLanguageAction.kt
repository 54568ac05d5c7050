/*
 * Saves the chosen language code in upper case to shared preferences, where
 * FindNewGameSettingsAction reads it back as the last played language.
 */
package com.drabenex.preguntados.classic.newgame.core.action

import android.content.Context

private const val PREFS_LAST_PLAYED_LANG = "last_played_language"

private const val KEY_LAST_PLAYED_LANG = "selected_flag_item_tag"

class SaveLanguageAction(private val context: Context) {

    /**
     * apply updates memory at once but writes to disk asynchronously, so reads see the new value
     * right away.
     */
    fun execute(language: String) {
        context.getSharedPreferences(
            PREFS_LAST_PLAYED_LANG,
            Context.MODE_PRIVATE
        )
            .edit()
            .putString(KEY_LAST_PLAYED_LANG, language.uppercase())
            .apply()
    }
}
