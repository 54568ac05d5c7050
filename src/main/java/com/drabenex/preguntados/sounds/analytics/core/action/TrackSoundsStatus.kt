/*
 * Reads the current audio state from SoundsInfo and reports it to a SoundsTracker in a fixed
 * order: volume first, then the sound flag, then the music flag.
 */
package com.drabenex.preguntados.sounds.analytics.core.action

import com.drabenex.preguntados.sounds.analytics.core.SoundsInfo
import com.drabenex.preguntados.sounds.analytics.core.tracker.SoundsTracker

class TrackSoundsStatus(private val soundsInfo: SoundsInfo,
                        private val soundsTracker: SoundsTracker) {

    operator fun invoke() {
        // A null volume skips only the volume event; both flags are still reported.
        soundsInfo.deviceVolume?.let { soundsTracker.trackDeviceVolume(it) }

        val soundEnabled = soundsInfo.isSoundEnabled
        soundsTracker.trackSoundEnabled(soundEnabled)

        val musicEnabled = soundsInfo.isMusicEnabled
        soundsTracker.trackMusicEnabled(musicEnabled)
    }
}
