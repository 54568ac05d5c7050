/*
 * Turns raw language ids into NewGameLanguage entries. Each entry is named in its own language
 * through Locale after two ids are remapped, and only an entry whose raw id equals the selected id
 * is marked selected.
 */
package com.drabenex.preguntados.classic.newgame.presentation.language.mapper

import com.drabenex.preguntados.classic.newgame.presentation.language.NewGameLanguage
import java.util.Locale

class NewGameLanguageMapper {

    /**
     * Matching ignores case, so "NW" also becomes "nb"; any other code passes through unchanged.
     */
    fun normalizeLanguageCode(languageCode: String): String =
        when {
            "nw".equals(languageCode, true) -> "nb"
            "zh_hans".equals(languageCode, true) -> "zh"
            else -> languageCode
        }

    fun map(list: List<String>, selectedLanguageId: String): List<NewGameLanguage> =
        list.map { languageId ->
            val languageCode = normalizeLanguageCode(languageId)
            val locale = Locale(languageCode)
            // id keeps the raw value, so selection compares raw ids, not normalized codes.
            NewGameLanguage(
                id = languageId,
                name = locale.getDisplayLanguage(locale).capitalize(),
                isSelected = languageId == selectedLanguageId
            )
        }
}
