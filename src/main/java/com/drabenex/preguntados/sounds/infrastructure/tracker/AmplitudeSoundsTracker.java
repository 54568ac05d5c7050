/*
 * Reports sound status as analytics attributes through a TrackAttribute action, with one attribute
 * name per value.
 */
package com.drabenex.preguntados.sounds.infrastructure.tracker;

import com.drabenex.preguntados.analytics.core.actions.TrackAttribute;
import com.drabenex.preguntados.sounds.core.tracker.SoundsTracker;

public final class AmplitudeSoundsTracker implements SoundsTracker {
    private final TrackAttribute trackAttribute;

    public AmplitudeSoundsTracker(TrackAttribute trackAttribute) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(trackAttribute, "trackAttribute");
        this.trackAttribute = trackAttribute;
    }

    @Override
    public void trackDeviceVolume(int volume) {
        // Volume goes out as a number, while the two flags below go out as text.
        this.trackAttribute.invoke("device_volume", volume);
    }

    @Override
    public void trackMusicEnabled(boolean enabled) {
        // String.valueOf turns the flag into the text true or false, the form both flag attributes
        // use.
        this.trackAttribute.invoke("music_enabled", String.valueOf(enabled));
    }

    @Override
    public void trackSoundEnabled(boolean enabled) {
        this.trackAttribute.invoke("sound_enabled", String.valueOf(enabled));
    }
}
