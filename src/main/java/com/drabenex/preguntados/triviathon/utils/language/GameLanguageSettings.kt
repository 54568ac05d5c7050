/*
 * Resolves the game language to use, preferring the one saved in private shared preferences and
 * otherwise deriving it from the device locale. The resulting code string is passed to
 * Language.get.
 */
package com.drabenex.preguntados.triviathon.utils.language

import android.content.Context
import com.drabenex.gamescommon.language.Language

import java.util.Locale

class GameLanguageSettings(private val context: Context) {

    fun getLastPlayedLanguage(): Language {
        var language = context
                .getSharedPreferences(LAST_PLAYED_LANGUAGE_INFO, Context.MODE_PRIVATE)
                .getString(SELECTED_FLAG_ITEM_TAG, null)
        // Nothing has been saved under the tag yet, so the device locale is used instead.
        if (language == null) {
            // Uppercasing with Locale.US keeps the result independent of device casing rules, so
            // "en" always becomes "EN".
            language = Locale.getDefault().language.uppercase(Locale.US)
            val country = Locale.getDefault().country
            // en_GB and pt_BR map to EN_UK and PT_BR; any other code passes through unchanged.
            if (language == "EN" && country == "GB") {
                language = "EN_UK"
            } else if (language == "PT" && country == "BR") {
                language = "PT_BR"
            }
        }
        return Language.get(language, true)
    }

    companion object {
        private const val LAST_PLAYED_LANGUAGE_INFO: String = "last_played_language"
        private const val SELECTED_FLAG_ITEM_TAG: String = "selected_flag_item_tag"
    }
}
