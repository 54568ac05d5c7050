/*
 * Supplies the last played classic-mode language from ClassicLanguageSettings as a string.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import android.content.Context;

import com.drabenex.preguntados.ui.newgame.ClassicLanguageSettings;

public class ClassicGameLanguage {

    private final Context context;

    public ClassicGameLanguage(final Context context) {
        this.context = context;
    }

    public String getLanguage() {
        // The settings object is rebuilt on each call, so the latest stored value is read.
        return new ClassicLanguageSettings(context).getLastPlayedLanguage().toString();
    }
}
