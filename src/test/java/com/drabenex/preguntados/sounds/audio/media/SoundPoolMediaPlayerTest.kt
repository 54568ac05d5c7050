/*
 * Checks that stopping a looping SoundPoolMediaPlayer before its queued play has run keeps the
 * sound from ever playing. A single-thread executor is held by a latch, so the play that start
 * submits waits in its queue while stop runs. The latch is then released and the executor drained
 * before Robolectric's SoundPool shadow is asked whether the resource was played.
 */
package com.drabenex.preguntados.sounds.audio.media

import android.media.SoundPool
import com.drabenex.preguntados.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SoundPoolMediaPlayerTest {

    @Test
    fun `a looping sound stopped before its queued play runs never plays`() {
        val soundPool = SoundPool.Builder().build()
        val executor = Executors.newSingleThreadExecutor()
        val busy = CountDownLatch(1)
        // the executor is busy, so the play that start queues waits behind this task
        executor.execute { busy.await() }
        val player = SoundPoolMediaPlayer(RuntimeEnvironment.getApplication(), soundPool, executor, R.raw.background)
        player.looping = true

        player.start {}
        player.stop()
        busy.countDown()
        executor.shutdown()
        // Waits up to five seconds for the queued play to run, so the assertion sees its result
        // instead of racing it.
        executor.awaitTermination(5, TimeUnit.SECONDS)

        assertFalse(shadowOf(soundPool).wasResourcePlayed(R.raw.background))
    }
}
