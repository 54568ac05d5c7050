/*
 * Reads the user's music and sound switches from a SharedPreferences file under the keys music and
 * sound.
 */
package com.drabenex.preguntados.sounds.infrastructure.preferences;

import kotlin.jvm.internal.Intrinsics;
import android.content.SharedPreferences;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UserConfigurationPreferences {
    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Changing a key leaves values saved under the old key unread, so the setting falls back to
     * its default.
     */
    private static final String MUSIC_PREFERENCE = "music";
    private static final String SOUND_PREFERENCE = "sound";
    private final SharedPreferences sharedPreferences;

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public UserConfigurationPreferences(SharedPreferences sharedPreferences) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Both settings default to true, so a user who never changed them has music and sound on.
     */
    public final boolean isMusicEnabled() {
        return this.sharedPreferences.getBoolean(MUSIC_PREFERENCE, true);
    }

    public final boolean isSoundEnabled() {
        return this.sharedPreferences.getBoolean(SOUND_PREFERENCE, true);
    }
}
