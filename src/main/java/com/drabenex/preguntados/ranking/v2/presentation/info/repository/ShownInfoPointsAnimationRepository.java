/*
 * Stores one boolean flag in SharedPreferences under a fixed key. find reads it and put writes it.
 * A key that was never written reads as false, so the flag starts false on a fresh install.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info.repository;

import android.content.SharedPreferences;

public final class ShownInfoPointsAnimationRepository {

    private final SharedPreferences sharedPreferences;

    public ShownInfoPointsAnimationRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public static final String SHOW_INFO_POINTS_ANIM_KEY = "show_info_points_anim";

    public static final Companion Companion = new Companion();
    public final boolean find() {
        // The false default is what makes the info-points animation service treat the animation as
        // not yet shown.
        return sharedPreferences.getBoolean(SHOW_INFO_POINTS_ANIM_KEY, false);
    }

    public final void put(boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(SHOW_INFO_POINTS_ANIM_KEY, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a find right after put already returns the new value.
        editor.apply();
    }
    
    public static final class Companion {
        
        private Companion() {
        }
    }
}
