/*
 * Persists the chosen language code as the last played language in private shared preferences.
 */
package com.drabenex.preguntados.classic.newgame.core.action;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public final class SaveLanguageAction {
    private final Context context;

    public SaveLanguageAction(Context context) {
        this.context = context;
    }

    public final void execute(String language) {
        SharedPreferences.Editor edit = this.context.getSharedPreferences("last_played_language", 0).edit();
        // Uppercasing with a fixed English locale keeps the stored tag independent of the device
        // locale, so "es" is always saved as "ES".
        Locale locale = Locale.ENGLISH;
        String upperCase = language.toUpperCase(locale);
        // apply writes in the background and does not report failure to the caller.
        edit.putString("selected_flag_item_tag", upperCase).apply();
    }
}
