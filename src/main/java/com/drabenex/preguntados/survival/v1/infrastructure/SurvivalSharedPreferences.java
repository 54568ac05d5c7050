/*
 * Wraps Android SharedPreferences to track one boolean flag under the key sur_show_button.
 * saveShowButton sets the flag, isShowButtonTracked reads it, and cleanPreferences removes it.
 */
package com.drabenex.preguntados.survival.v1.infrastructure;

import android.content.SharedPreferences;

public final class SurvivalSharedPreferences {

    private final SharedPreferences sharedPreferences;

    private static final class SurvivalSharedPreferencesCompanion {
        private SurvivalSharedPreferencesCompanion() {
        }
    }

    @Deprecated
    public static final SurvivalSharedPreferencesCompanion Companion = new SurvivalSharedPreferencesCompanion();

    public SurvivalSharedPreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public final void cleanPreferences() {
        // apply() writes asynchronously. Removing the key makes later reads fall back to false.
        this.sharedPreferences.edit().remove("sur_show_button").apply();
    }

    public final boolean isShowButtonTracked() {
        // Returns false when the key has never been saved or has been removed.
        return this.sharedPreferences.getBoolean("sur_show_button", false);
    }

    public final void saveShowButton() {
        this.sharedPreferences.edit().putBoolean("sur_show_button", true).apply();
    }


}
