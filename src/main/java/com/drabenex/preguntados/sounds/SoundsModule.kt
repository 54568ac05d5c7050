/*
 * Exposes the game's audio as one entry point: single sounds and music become Audio objects, and
 * short effects are kept in two lazily built sound pools. The shared pool holds app-wide sounds
 * under one fixed key. The feature pool holds each feature's sounds under the feature name.
 * Feature loads skip ids already held by the shared pool. Playback then checks the shared pool
 * before the feature pool, so loadApplicationSounds should run before feature loads for that
 * skipping to apply.
 */
package com.drabenex.preguntados.sounds

import android.content.Context
import androidx.annotation.RawRes
import androidx.annotation.VisibleForTesting
import com.drabenex.preguntados.sounds.analytics.AnalyticsFactory
import com.drabenex.preguntados.sounds.analytics.AudioInfoFactory
import com.drabenex.preguntados.sounds.analytics.core.action.GetAudioPreferences
import com.drabenex.preguntados.sounds.analytics.core.domain.AudioPreferences
import com.drabenex.preguntados.sounds.audio.Audio
import com.drabenex.preguntados.sounds.audio.AudioFactory
import com.drabenex.preguntados.sounds.audio.AudioSoundPool
import com.drabenex.preguntados.sounds.audio.AudioSoundPoolFactory
import com.drabenex.preguntados.sounds.audio.MusicFactory
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SoundsModule {

    // region sync
    // region #createSound
    @JvmStatic
    fun createSound(context: Context, @RawRes resId: Int): Audio =
        AudioFactory.createAudio(context, Audio.Type.SOUND, resId)
    // endregion

    fun getAudioPreferences(context: Context): AudioPreferences = GetAudioPreferences(
        AudioInfoFactory.getSoundsInfo(context)
    ).invoke()

    fun trackSoundsStatus(context: Context) {
        // The application context is passed, so the tracker never holds onto the caller's Activity
        // context.
        AnalyticsFactory.createTrackSoundsStatus(context.applicationContext).invoke()
    }
    // endregion

    // region async
    // region #createSound
    /**
     * @see Audio
     * @param context current source context
     * @param resId   resource id pointing to raw sound resource
     * @return Single with an instance of sound as result
     */
    @JvmStatic
    fun createSoundAsync(context: Context, @RawRes resId: Int): Single<Audio> =
        Single.fromCallable { createSound(context, resId) }
    // endregion
    // endregion


    object Music {

        @JvmStatic
        fun create(context: Context, @RawRes musicResId: Int): Single<Audio> = MusicFactory.create(context, musicResId)

        suspend fun createSuspending(context: Context, @RawRes musicResId: Int, dispatcher: CoroutineDispatcher = Dispatchers.Default): Audio {
            return withContext(dispatcher) {
                // blockingGet holds a thread of the given dispatcher until the music Single
                // finishes, and any error the Single emits is thrown from here.
                create(context, musicResId).blockingGet()
            }
        }
    }

    object Sounds {

        /**
         * The one key the shared pool is loaded under, kept apart from any feature name.
         */
        private const val SHARED_AUDIOS_KEY = "SHARED"

        /**
         * Built by Kotlin's synchronized lazy on first access, so concurrent first calls still get
         * one pool.
         */
        @get:JvmName("sharedAudioPoolValue")
        private val sharedAudioPool by lazy { createSharedAudioPool() }

        @get:JvmName("featureAudioPoolValue")
        private val featureAudioPool by lazy { createFeatureAudioPool() }

        /**
         * Cleans only the feature pool, so shared application sounds stay loaded between features.
         */
        @JvmStatic
        fun clean() =
            getFeatureAudioPool().clean()

        private fun createFeatureAudioPool() =
            AudioSoundPoolFactory.create()

        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun createSharedAudioPool() =
            AudioSoundPoolFactory.create()

        fun loadApplicationSounds(
            context: Context,
            @RawRes soundResIds: List<Int>,
            scheduler: Scheduler = Schedulers.io()
        ): Completable =
            getSharedAudioPool()
                .load(context.applicationContext, SHARED_AUDIOS_KEY, soundResIds)
                .subscribeOn(scheduler)

        @JvmStatic
        fun load(
            context: Context,
            featureName: String,
            @RawRes soundResIds: List<Int>,
            scheduler: Scheduler = Schedulers.io()
        ): Completable =
            getFeatureAudioPool()
                .load(context.applicationContext, featureName, soundResIds.withoutSharedSounds())
                .subscribeOn(scheduler)

        suspend fun loadSuspending(
            context: Context,
            featureName: String,
            @RawRes soundResIds: List<Int>,
            dispatcher: CoroutineDispatcher = Dispatchers.Default
        ) {
            withContext(dispatcher) {
                // Blocks the dispatcher thread until the Completable ends, and its error is
                // rethrown to the caller.
                load(context, featureName, soundResIds).blockingAwait()
            }
        }

        /**
         * Runs when load is called, not when the Completable is subscribed. For example, if the
         * shared pool holds 1 and 2, loading [2, 3] gives only [3] to the feature pool.
         */
        private fun List<Int>.withoutSharedSounds() = filter { !getSharedAudioPool().containSound(it) }

        @JvmStatic
        fun play(@RawRes resId: Int, onComplete: () -> Unit = { doNothing() }) {
            // The shared pool is checked first, so an id held by both pools plays from the shared
            // one.
            if (getSharedAudioPool().containSound(resId)) {
                getSharedAudioPool().play(resId, onComplete)
            } else {
                // An id in neither pool also ends here, and the feature pool decides what happens.
                getFeatureAudioPool().play(resId, onComplete)
            }
        }

        private fun doNothing() {
            // Do Nothing intentionally
        }

        /**
         * Each getter returns the lazy field, so the first call also builds that pool.
         */
        @VisibleForTesting
        fun getSharedAudioPool(): AudioSoundPool = sharedAudioPool

        @VisibleForTesting
        fun getFeatureAudioPool(): AudioSoundPool = featureAudioPool
    }
}
