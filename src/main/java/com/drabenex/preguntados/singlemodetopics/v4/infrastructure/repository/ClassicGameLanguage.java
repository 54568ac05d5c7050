package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository;

import android.content.Context;

import com.drabenex.preguntados.ui.newgame.NewGameHelper;

public class ClassicGameLanguage {

    private final Context context;

    public ClassicGameLanguage(Context context) {
        this.context = context;
    }

    /**
     * A new NewGameHelper per call, so the latest last-played language is always returned.
     */
    public String getLanguage() {
        NewGameHelper newGameHelper = new NewGameHelper(context);
        return newGameHelper.getLastPlayedLanguage().toString();
    }
}
