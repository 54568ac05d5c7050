package com.drabenex.preguntados.sounds.audio

import com.drabenex.preguntados.sounds.audio.media.MediaPlayer
import com.drabenex.preguntados.sounds.common.preferences.UserConfigurationPreferences

/**
 * A sound or a music track of this package's build (its media players and preferences); it plays
 * only while the user's setting for its type is on, as sounds.Audio does for the older build.
 */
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

    private fun isMuted(): Boolean = when (type) {
        Type.SOUND -> !userConfigurationPreferences.isSoundEnabled()
        Type.MUSIC -> !userConfigurationPreferences.isMusicEnabled()
    }

    fun pause() {
        mediaPlayer.pause()
    }

    fun play(onComplete: () -> Unit = {}) {
        if (isMuted()) {
            return
        }
        mediaPlayer.start { onComplete() }
    }

    fun release() {
        mediaPlayer.release()
    }

    fun stop() {
        mediaPlayer.stop()
    }

    /**
     * Stops and then releases the player on a background thread, so a screen that is closing
     * (onDestroy) does not wait for the media player.
     */
    fun stopAndReleaseAsync() {
        Thread {
            stop()
            release()
        }.start()
    }
}
