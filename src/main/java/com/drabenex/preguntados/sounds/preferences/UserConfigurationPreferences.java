/*
 * Reads the user's music and sound on/off settings from SharedPreferences; both count as enabled
 * until a false value is stored under their keys.
 */
package com.drabenex.preguntados.sounds.preferences;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class UserConfigurationPreferences {

    private final SharedPreferences sharedPreferences;

    /**
     * These keys must match whatever code writes the settings, or stored choices are never found
     * and the default true is returned.
     */
    private static final String MUSIC_PREFERENCE = "music";
    private static final String SOUND_PREFERENCE = "sound";

    /**
     * Empty holder type with no members; Companion only exposes an instance of it.
     */
    private static final class PreferencesCompanion {
    }

    @Deprecated
    public static final PreferencesCompanion Companion = new PreferencesCompanion();

    public UserConfigurationPreferences(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    public final boolean isMusicEnabled() {
        return sharedPreferences.getBoolean(MUSIC_PREFERENCE, true);
    }

    public final boolean isSoundEnabled() {
        return sharedPreferences.getBoolean(SOUND_PREFERENCE, true);
    }
}
