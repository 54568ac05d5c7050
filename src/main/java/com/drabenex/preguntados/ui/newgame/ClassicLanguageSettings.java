/*
 * Returns the language of the last played classic game from shared preferences, falling back to
 * the device locale when none is stored.
 */
package com.drabenex.preguntados.ui.newgame;

import android.content.Context;
import android.content.SharedPreferences;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.utils.Logger;

import java.util.Locale;

public class ClassicLanguageSettings {

    private static final String LAST_PLAYED_LANGUAGE_INFO = "last_played_language";
    private static final String SELECTED_FLAG_ITEM_TAG = "selected_flag_item_tag";
    private final Context context;

    public ClassicLanguageSettings(Context context){
        this.context = context;
    }

    public Language getLastPlayedLanguage() {
        SharedPreferences preferences = context.getSharedPreferences(LAST_PLAYED_LANGUAGE_INFO, Context.MODE_PRIVATE);
        // A null default marks the case where no language has been saved yet.
        String lastPlayed = preferences.getString(SELECTED_FLAG_ITEM_TAG, null);
        if (lastPlayed == null) {
            // Uppercases the locale's language code, so "en" becomes "EN".
            lastPlayed = Locale.getDefault().getLanguage().toUpperCase(Locale.getDefault());
            String country = Locale.getDefault().getCountry();
            // Only these two language and country pairs are rewritten; any other uppercased
            // language code is passed on as is.
            if (lastPlayed.equals("EN") && country.equals("GB")) {
                // For example, a device locale of en_GB yields "EN_UK".
                lastPlayed = "EN_UK";
            } else if (lastPlayed.equals("PT") && country.equals("BR")) {
                lastPlayed = "PT_BR";
            }
            Logger.i("NewGameFragment", "DEFAULT LANGUAGE FOR THIS DEVICE: " + lastPlayed);
        }
        return Language.get(lastPlayed, true);
    }
}
