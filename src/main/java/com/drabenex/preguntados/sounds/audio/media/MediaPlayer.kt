/*
 * Common contract for playing one media resource, with looping and an optional completion
 * callback.
 */
package com.drabenex.preguntados.sounds.audio.media

interface MediaPlayer {

    val mediaResId: Int

    fun pause()

    fun release()

    fun start(onComplete: () -> Unit = {})

    fun stop()

    var looping: Boolean
}
