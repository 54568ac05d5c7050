/*
 * Reports the language of the last classic game as a string. It builds a new
 * ClassicLanguageSettings on each call, so no value is cached here.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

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
