/*
 * Supplies the language of the last played game as a string, building a fresh GameLanguageSettings
 * on each call to read it.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import android.content.Context;

import com.drabenex.preguntados.triviathon.utils.language.GameLanguageSettings;

import kotlin.jvm.internal.Intrinsics;

public final class GameLanguage {
    private final Context context;

    public GameLanguage(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
    }

    public final String getRawLanguage() {
        // String.valueOf turns a null language into the text "null" instead of throwing.
        return String.valueOf(new GameLanguageSettings(this.context).getLastPlayedLanguage());
    }
}
