package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository;

import android.content.Context;

import com.drabenex.preguntados.ui.newgame.ClassicLanguageSettings;

public class ClassicGameLanguage {
    private final Context context;

    public ClassicGameLanguage(Context context) {
        this.context = context;
    }

    public String getLanguage(){
        // Builds a new ClassicLanguageSettings on every call and returns the last played language as a
        // string.
        return new ClassicLanguageSettings(context).getLastPlayedLanguage().toString();
    }
}
