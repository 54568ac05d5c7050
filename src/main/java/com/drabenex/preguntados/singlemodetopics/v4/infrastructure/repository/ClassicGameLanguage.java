package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository;

import android.content.Context;

import com.drabenex.preguntados.ui.newgame.ClassicLanguageSettings;

public class ClassicGameLanguage {

    private final Context context;

    public ClassicGameLanguage(Context context) {
        this.context = context;
    }

    /**
     * A new ClassicLanguageSettings per call, so the latest last-played language is always returned.
     */
    public String getLanguage() {
        ClassicLanguageSettings newGameHelper = new ClassicLanguageSettings(context);
        return newGameHelper.getLastPlayedLanguage().toString();
    }
}
