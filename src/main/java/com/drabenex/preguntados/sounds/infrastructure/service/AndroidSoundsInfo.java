/*
 * Implements SoundsInfo for Android. The volume comes live from the system audio service, and the
 * music and sound flags come from UserConfigurationPreferences. Nothing is cached, so each call
 * reflects the current device and user state.
 */
package com.drabenex.preguntados.sounds.infrastructure.service;

import android.content.Context;
import android.media.AudioManager;

import com.drabenex.preguntados.sounds.core.service.SoundsInfo;
import com.drabenex.preguntados.sounds.infrastructure.preferences.UserConfigurationPreferences;

public final class AndroidSoundsInfo implements SoundsInfo {
    private final Context context;
    private final UserConfigurationPreferences userConfigurationPreferences;

    public AndroidSoundsInfo(Context context, UserConfigurationPreferences userConfigurationPreferences) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(userConfigurationPreferences, "userConfigurationPreferences");
        this.context = context;
        this.userConfigurationPreferences = userConfigurationPreferences;
    }

    /**
     * Reads the music-stream volume. Returns null if no AudioManager is
     * available.
     */
    @Override
    public Integer getDeviceVolume() {
        Object systemService = this.context.getSystemService(Context.AUDIO_SERVICE);
        // A missing service, or one of another type, becomes null instead of failing the cast
        // below.
        if (!(systemService instanceof AudioManager)) {
            systemService = null;
        }
        AudioManager audioManager = (AudioManager) systemService;
        if (audioManager != null) {
            // The value is the stream's volume index, not a percentage; its maximum varies by
            // device, so the tracked number is raw and unscaled.
            return Integer.valueOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        return null;
    }

    @Override
    public boolean isMusicEnabled() {
        // Comes from the same preferences source that the Factory gives to each Audio, so both
        // agree on the setting.
        return this.userConfigurationPreferences.isMusicEnabled();
    }

    @Override
    public boolean isSoundEnabled() {
        return this.userConfigurationPreferences.isSoundEnabled();
    }
}
