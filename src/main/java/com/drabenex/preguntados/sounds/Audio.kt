/*
 * Plays one media track through a MediaPlayer only when the user's configuration enables its
 * category, with sound effects and music checked separately. Pause, stop, release and looping go
 * straight to the player with no mute check.
 */
package com.drabenex.preguntados.sounds

import com.drabenex.preguntados.sounds.infrastructure.preferences.UserConfigurationPreferences
import com.drabenex.preguntados.sounds.media.MediaPlayer

class Audio(
    private val type: Type,
    private val mediaPlayer: MediaPlayer,
    private val userConfigurationPreferences: UserConfigurationPreferences
) {
    enum class Type {
        SOUND, MUSIC
    }

    var looping: Boolean
        get() = mediaPlayer.looping
        set(value) {
            mediaPlayer.looping = value
        }

    /**
     * Read on every play call, so a changed setting applies to the next play without rebuilding
     * this object.
     */
    private fun isMuted(): Boolean {
        return when (type) {
            Type.SOUND -> isSoundMuted()
            Type.MUSIC -> isMusicMuted()
        }
    }

    private fun isMusicMuted(): Boolean {
        return !userConfigurationPreferences.isMusicEnabled()
    }

    private fun isSoundMuted(): Boolean {
        return !userConfigurationPreferences.isSoundEnabled()
    }

    fun pause() {
        mediaPlayer.pause()
    }

    fun play(onComplete: () -> Unit = {}) {
        // A muted play returns early, so onComplete is never called in that case.
        if (isMuted()) {
            return
        }

        mediaPlayer.start {
            onComplete()
        }
    }

    fun release() {
        mediaPlayer.release()
    }

    fun stop() {
        mediaPlayer.stop()
    }

}
