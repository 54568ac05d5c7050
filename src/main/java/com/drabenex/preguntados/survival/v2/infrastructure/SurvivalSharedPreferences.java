/*
 * Persists a single flag recording that the show button was tracked: saveShowButton sets it to
 * true, isShowButtonTracked reads it with false as the default, and cleanPreferences removes it so
 * later reads return false again.
 */
package com.drabenex.preguntados.survival.v2.infrastructure;

import android.content.SharedPreferences;

public final class SurvivalSharedPreferences {

    private static final String SHOW_BUTTON = "sur_show_button";

    private final SharedPreferences sharedPreferences;

    public SurvivalSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public final void saveShowButton() {
        sharedPreferences.edit().putBoolean(SHOW_BUTTON,true).apply();
    }

    public final boolean isShowButtonTracked() {
        return sharedPreferences.getBoolean(SHOW_BUTTON,false);
    }

    public final void cleanPreferences() {
        sharedPreferences.edit().remove(SHOW_BUTTON).apply();
    }

}
