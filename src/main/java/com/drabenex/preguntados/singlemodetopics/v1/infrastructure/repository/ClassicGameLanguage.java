/*
 * Supplies the language for new games by reading the last played language from classic language
 * settings, built fresh from the context on every call.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import android.content.Context;

import com.drabenex.preguntados.ui.newgame.ClassicLanguageSettings;

public class ClassicGameLanguage {

    private final Context context;

    public ClassicGameLanguage(Context context) {
        this.context = context;
    }

    public String getLanguage() {
        return new ClassicLanguageSettings(context).getLastPlayedLanguage().toString();
    }
}
