/*
 * Wraps a platform media player created from a resource id behind the MediaPlayer interface,
 * forwarding each call to it.
 */
package com.drabenex.preguntados.sounds.audio.media

import android.content.Context

class AndroidMediaPlayer(
    context: Context,
    override val mediaResId: Int
) : MediaPlayer {

    /**
     * create returns null when the resource cannot be prepared, so every method below then does
     * nothing and looping reads false.
     */
    private val player: android.media.MediaPlayer? = android.media.MediaPlayer.create(context, mediaResId)

    override fun pause() {
        player?.pause()
    }

    override fun release() {
        player?.release()
    }

    override fun start(onComplete: () -> Unit) {
        player?.apply {
            setOnCompletionListener { onComplete() }
            start()
        }
    }

    override fun stop() {
        player?.stop()
    }

    override var looping: Boolean
        get() = player?.isLooping ?: false
        set(value) {
            player?.isLooping = value
        }
}
