/*
 * Keeps one boolean flag in the given SharedPreferences under a fixed key. find reads the flag and
 * put writes it through an editor. Neither method caches the value in memory, so each call goes to
 * the preferences.
 */
package com.drabenex.preguntados.ranking.presentation.info.repository;

import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShownInfoPointsAnimationRepository {

    public static final String SHOW_INFO_POINTS_ANIM_KEY = "show_info_points_anim";
    public static final Companion Companion = new Companion(null);
    private final SharedPreferences sharedPreferences;

    public ShownInfoPointsAnimationRepository(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    public final boolean find() {
        // Returns false until put has stored a value, so a preference file without the key reads
        // as "not shown".
        return this.sharedPreferences.getBoolean(SHOW_INFO_POINTS_ANIM_KEY, false);
    }

    public final void put(boolean value) {
        SharedPreferences.Editor editor = this.sharedPreferences.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putBoolean(SHOW_INFO_POINTS_ANIM_KEY, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a find right after put already sees the new value.
        editor.apply();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
