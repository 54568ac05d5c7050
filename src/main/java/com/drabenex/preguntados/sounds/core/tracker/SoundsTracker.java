/*
 * Receives the device volume and the music and sound settings to report.
 */
package com.drabenex.preguntados.sounds.core.tracker;

public interface SoundsTracker {
    void trackDeviceVolume(int volume);

    void trackMusicEnabled(boolean enabled);

    void trackSoundEnabled(boolean enabled);
}
