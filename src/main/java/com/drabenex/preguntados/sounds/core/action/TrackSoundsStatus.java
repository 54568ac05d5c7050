/*
 * Reads the device volume and the sound and music settings from a SoundsInfo and reports each one
 * through a SoundsTracker. Both collaborators come in through the constructor; the Factory in the
 * infrastructure package wires them to Android sources. Each call to invoke reports one snapshot
 * of the current values.
 */
package com.drabenex.preguntados.sounds.core.action;

import kotlin.jvm.internal.Intrinsics;
import com.drabenex.preguntados.sounds.core.service.SoundsInfo;
import com.drabenex.preguntados.sounds.core.tracker.SoundsTracker;

public final class TrackSoundsStatus {
    private final SoundsInfo soundsInfo;
    private final SoundsTracker soundsTracker;

    public TrackSoundsStatus(SoundsInfo soundsInfo, SoundsTracker soundsTracker) {
        Intrinsics.checkParameterIsNotNull(soundsInfo, "soundsInfo");
        Intrinsics.checkParameterIsNotNull(soundsTracker, "soundsTracker");
        this.soundsInfo = soundsInfo;
        this.soundsTracker = soundsTracker;
    }

    public final void invoke() {
        Integer deviceVolume = soundsInfo.getDeviceVolume();
        // Volume is null when the device offers no audio service; then no volume is tracked, but
        // both flags still are.
        if (deviceVolume != null) {
            int intValue = deviceVolume.intValue();
            soundsTracker.trackDeviceVolume(intValue);
        }
        boolean isSoundEnabled = soundsInfo.isSoundEnabled();
        soundsTracker.trackSoundEnabled(isSoundEnabled);
        boolean isMusicEnabled = soundsInfo.isMusicEnabled();
        soundsTracker.trackMusicEnabled(isMusicEnabled);
    }
}
