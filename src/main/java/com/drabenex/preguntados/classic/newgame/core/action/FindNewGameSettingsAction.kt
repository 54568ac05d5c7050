/*
 * Builds the settings for a new game: the language the player last chose, read from shared
 * preferences, plus the languages the data source offers.
 */
package com.drabenex.preguntados.classic.newgame.core.action

import android.content.Context
import com.drabenex.preguntados.classic.newgame.core.domain.NewGameSettings
import com.drabenex.preguntados.datasource.PreguntadosDataSource
import io.reactivex.rxjava3.core.Single
import java.util.Locale

/**
 * These names must match the ones SaveLanguageAction writes to, or the saved choice is never read
 * back.
 */
private const val PREFS_LAST_PLAYED_LANG = "last_played_language"

private const val KEY_LAST_PLAYED_LANG = "selected_flag_item_tag"

private const val DEFAULT = "EN"

class FindNewGameSettingsAction(
    private val context: Context,
    private val preguntadosDataSource: PreguntadosDataSource
) {

    /**
     * When nothing is saved, this falls back to the device locale's language in upper case, so es
     * becomes ES. DEFAULT is used only when getString itself returns null.
     */
    fun getLastPlayedLanguage(): String {
        return context.getSharedPreferences(PREFS_LAST_PLAYED_LANG, Context.MODE_PRIVATE)
            .getString(
                KEY_LAST_PLAYED_LANG,
                Locale.getDefault().language.uppercase()
            ) ?: DEFAULT
    }

    fun execute(): Single<NewGameSettings> {
        // Both values are read when execute is called, not when the Single is subscribed to.
        val lastPlayedLanguageCode = getLastPlayedLanguage()
        val languages = preguntadosDataSource.availableLanguages
        return Single.just(
            NewGameSettings(
                lastPlayedLanguageCode,
                languages
            )
        )
    }
}
