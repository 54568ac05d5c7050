/*
 * Plays one short resource through a SoundPool passed in by the caller. The sound is loaded at
 * construction and start plays it; on Android Q and later the play is queued on an executor
 * instead of run directly. stop and the queued play both lock on this object and compare
 * playToken, so a stop issued before the queued play runs cancels it.
 */
package com.drabenex.preguntados.sounds.audio.media

import android.content.Context
import android.media.SoundPool
import android.os.Build
import android.util.Log
import com.drabenex.errortracker.ErrorTracker
import java.util.concurrent.ExecutorService

class SoundPoolMediaPlayer(
    context: Context,
    private val soundPool: SoundPool,
    private val soundPoolExecutor: ExecutorService,
    override val mediaResId: Int
) : MediaPlayer {

    private val soundId: Int = soundPool.load(context, mediaResId, 1)
    private var streamId: Int? = null

    /**
     * Advanced by stop so a play still queued on soundPoolExecutor is skipped.
     */
    private var playToken: Int = 0

    override var looping: Boolean = false

    override fun pause() {
        streamId?.let {
            soundPool.pause(it)
        }
    }

    override fun release() {
        stop()
    }

    override fun start(onComplete: () -> Unit) {
        if (isAndroidQOrLater())
            playAsync()
        else play()
    }

    override fun stop() {
        synchronized(this) {
            playToken++
            streamId?.let {
                soundPool.stop(it)
            }
            streamId = null
        }
    }

    private fun isAndroidQOrLater(): Boolean = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)


    private fun play() {
        // loopCount is read here, so changing looping only affects later plays; -1 loops forever
        // and 0 plays once.
        streamId = soundPool.play(soundId, 1F, 1F, 1, loopCount, 1F)
        Log.d("SoundPoolMediaPlayer", "AudioPool Sound $mediaResId, soundId: $soundId, streamId $streamId")
    }


    private fun playAsync() {
        try {
            // Example: token 3 is captured; if stop runs first, playToken becomes 4 and the queued
            // task sees 3 != 4 and skips play.
            val token = synchronized(this) { playToken }
            soundPoolExecutor.submit(Runnable {
                synchronized(this@SoundPoolMediaPlayer) {
                    if (token == playToken) play()
                }
            })
        } catch (e: Exception) {
            ErrorTracker.track(e)
            Log.e(
                "SoundPoolMediaPlayer",
                "SoundPoolMediaPlayer, submit failed for:\n ${e.localizedMessage}"
            )
        }
    }

    private val loopCount: Int
        get() = if (looping) -1 else 0
}
