/*
 * Contract for a player of one media resource with completion callback.
 */
package com.drabenex.preguntados.sounds.media

interface MediaPlayer {
    fun getMediaResId(): Int
    fun pause()
    fun release()
    fun start(onComplete: () -> Unit = {})
    fun stop()
    var looping: Boolean
}
