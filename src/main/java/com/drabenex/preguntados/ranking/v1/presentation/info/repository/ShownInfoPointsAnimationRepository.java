/*
 * Persists one boolean flag in the given SharedPreferences under SHOW_INFO_POINTS_ANIM_KEY; find
 * reads it and put writes it.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info.repository;

import android.content.SharedPreferences;

public final class ShownInfoPointsAnimationRepository {

    public static final String SHOW_INFO_POINTS_ANIM_KEY = "show_info_points_anim";
    public static final Companion Companion = new Companion();
    private final SharedPreferences sharedPreferences;

    public ShownInfoPointsAnimationRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public boolean find() {
        // Returns false when the key has never been written, so a fresh install reads as not yet
        // shown.
        return sharedPreferences.getBoolean(SHOW_INFO_POINTS_ANIM_KEY, false);
    }

    public void put(boolean shown) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_INFO_POINTS_ANIM_KEY, shown);
        editor.apply();
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
