/*
 * Checks that, with the sound pool release toggle switched on in the toggle preferences, an
 * AudioSoundPool that loads sounds under a second key releases a pool once. A Robolectric shadow
 * replaces SoundPool.release with a counter kept in the companion object. The test resets that
 * counter before loading and reads it afterwards. Analytics, toggles and REST are initialised
 * before the pool is built, and the io scheduler is made synchronous so each load finishes inside
 * blockingAwait.
 */
package com.drabenex.preguntados.sounds.audio

import android.media.SoundPool
import com.drabenex.preguntados.R
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.rest.Rest
import com.drabenex.preguntados.toggles.TogglesModule
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowSoundPool

/** With the release toggle on, loading another feature's sounds releases the pool of the previous one. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AudioSoundPoolTest.CountingSoundPool::class])
class AudioSoundPoolTest {

    @Implements(SoundPool::class)
    class CountingSoundPool : ShadowSoundPool() {
        @Implementation
        fun release() {
            // Counts the call instead of releasing. The count is static so the test can read it,
            // and it keeps growing across tests unless reset.
            released++
        }
    }

    @After
    fun tearDown() {
        // Runs after each test, even a failed one, so the scheduler hook set in the test does not
        // leak into other tests.
        RxJavaPlugins.reset()
        TogglesModule.clean()
    }

    @Test
    fun loadingAnotherKeyReleasesThePreviousPool() {
        val context = RuntimeEnvironment.getApplication()
        // Written with commit, which is synchronous, before the toggles are initialised, so the
        // toggle is already on when they start.
        context.getSharedPreferences("com.drabenex.preguntados.toggles", 0).edit()
            .putBoolean("is_sound_pool_release_enabled", true).commit()
        AnalyticsFactory.init(context)
        TogglesModule.init(context, { 1L }, { false })
        Rest.init { "http://localhost/" }
        TogglesModule.clean()
        // Trampoline runs io work on the calling thread, so blockingAwait returns only after the
        // load's work has run.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Reset here because the counter is shared by every test that uses this shadow.
        released = 0
        val pool = AudioSoundPool(SoundFactory())

        pool.load(context, "first", listOf(R.raw.background)).blockingAwait()
        pool.load(context, "second", listOf(R.raw.background)).blockingAwait()

        // Two loads under two keys: only the first key's pool is expected to be released, so the
        // count is 1, not 2.
        assertEquals(1, released)
    }

    companion object {
        var released = 0
    }
}
