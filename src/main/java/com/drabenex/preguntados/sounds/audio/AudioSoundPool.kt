/*
 * Keeps one SoundPool at a time, identified by a key, plus the Audio objects loaded into it,
 * stored by raw resource id. load does nothing when the key is unchanged. Otherwise it cleans the
 * previous state, builds a new pool inside a Single, then loads the requested resources through
 * SoundFactory, recording each Audio as it succeeds. play looks the id up in that map and only
 * logs when it is absent. clean releases the pool on the io scheduler, drops the key, shuts down
 * the executor and empties the map.
 */
package com.drabenex.preguntados.sounds.audio

import android.content.Context
import android.media.SoundPool
import android.util.Log
import androidx.annotation.RawRes
import com.drabenex.preguntados.toggles.TogglesModule
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class AudioSoundPool(private val soundFactory: SoundFactory) {

    /**
     * A matching key makes load treat the set as already loaded, even if the audio list differs.
     */
    private var soundPoolKey: String? = null
    private var soundPool: SoundPool? = null
    private var soundPoolExecutor: ExecutorService? = null
    private val loadedSounds = mutableMapOf<Int, Audio>()

    fun containSound(@RawRes sound: Int): Boolean = loadedSounds.containsKey(sound)

    /**
     * The key is compared when load is called, but it is only stored once the returned Completable
     * is subscribed and the pool is built.
     */
    fun load(context: Context, key: String, @RawRes audios: List<Int>): Completable =
            if (soundPoolKey == key) {
                Completable.complete()
            } else {
                // Cleaning first resets the key and map before createSoundPool stores the new key
                // and pool.
                createCleanCompletable()
                        .andThen(createSoundPoolSingle(key))
                        .flatMapCompletable { loadSounds(context, it, audios) }
            }

    fun play(@RawRes sound: Int, onComplete: () -> Unit) {
        val audio = loadedSounds[sound]
        if (audio != null) {
            audio.play(onComplete)
        } else {
            Log.d(TAG, "$sound not loaded")
        }
    }

    private fun createSoundPoolSingle(key: String): Single<SoundPool> = Single.fromCallable { createSoundPool(key) }

    private fun createSoundPool(key: String): SoundPool {
        soundPoolKey = key
        Log.d(TAG, "Featured loaded : $soundPoolKey")
        return SoundPool.Builder()
                .setMaxStreams(MAX_STREAMS)
                .build()
                .also { soundPool = it }
                .also { it.setOnLoadCompleteListener { pool, sampleId, status -> logSoundLoad(pool, sampleId, status) } }
    }

    private fun loadSounds(context: Context,
                           soundPool: SoundPool,
                           audios: List<Int>): Completable {
        // A new executor of MAX_STREAMS (5) threads is created per load and shared by every
        // sound's player; createSound relies on it being set here first.
        this.soundPoolExecutor = Executors.newFixedThreadPool(MAX_STREAMS)
        // concat subscribes one sound at a time, so a failure stops the remaining sounds while
        // earlier ones stay in loadedSounds.
        return Completable.concat(audios
                .map { createSound(context, soundPool, it) })
    }

    private fun createSound(context: Context,
                            soundPool: SoundPool,
                            it: Int): Completable {
        // The resource id is the map key, so a duplicate id in the list replaces the earlier
        // Audio.
        return soundFactory.create(context, soundPool, soundPoolExecutor!!, it)
                .doOnSuccess { sound -> loadedSounds[it] = sound }
                .ignoreElement()
    }

    fun clean() {
        releaseSoundPoolInBackground()
        soundPoolKey = null
        soundPoolExecutor?.shutdown()
        loadedSounds.clear()
    }

    private fun createCleanCompletable(): Completable = Completable.fromAction { cleanPool() }

    private fun releaseSoundPoolInBackground() {
        // The pool is taken now: the next load may build and store a new one before this runs.
        val pool = soundPool
        Completable
                .fromAction { releaseSoundPool(pool) }
                .subscribeOn(Schedulers.io())
                .subscribe()
    }

    private companion object {
        const val MAX_STREAMS = 5

        private const val TAG = "AudioPool"

        private const val IS_SOUND_POOL_RELEASE_ENABLED = "is_sound_pool_release_enabled"

        private fun AudioSoundPool.releaseSoundPool(pool: SoundPool?) {
            // Release happens only when this remote toggle is on, and the toggle defaults to off;
            // when it is off the field keeps pointing at the old pool.
            if (TogglesModule.getTogglesService().find(IS_SOUND_POOL_RELEASE_ENABLED, false).isEnabled()) {
                pool?.release()
                // The identity check stops a pool built by a later load from being cleared while
                // the older one is released.
                if (soundPool === pool) soundPool = null
            }
        }

        private fun logSoundLoad(soundPool: SoundPool, sampleId: Int, status: Int) = Log.d(TAG, "load sound $soundPool $sampleId $status")

        private fun AudioSoundPool.cleanPool() = clean()

    }
}
