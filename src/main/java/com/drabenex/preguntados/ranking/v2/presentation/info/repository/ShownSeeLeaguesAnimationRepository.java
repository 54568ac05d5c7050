/*
 * Stores one boolean flag in SharedPreferences under its own fixed key, separate from the
 * info-points key. find reads it, defaulting to false when the key is absent, and put writes it.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info.repository;

import android.content.SharedPreferences;

public final class ShownSeeLeaguesAnimationRepository {
    public static final Companion Companion = new Companion();
    public static final String SHOW_SEE_LEAGUES_ANIM_KEY = "show_see_leagues_anim";
    private final SharedPreferences sharedPreferences;

    public ShownSeeLeaguesAnimationRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public final boolean find() {
        // An absent key yields false, so the see-leagues animation counts as not yet shown until
        // put(true) runs.
        return sharedPreferences.getBoolean(SHOW_SEE_LEAGUES_ANIM_KEY, false);
    }

    public final void put(boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_SEE_LEAGUES_ANIM_KEY, value);
        // apply changes memory immediately and persists asynchronously, so later reads see the
        // value without waiting for disk.
        editor.apply();
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
