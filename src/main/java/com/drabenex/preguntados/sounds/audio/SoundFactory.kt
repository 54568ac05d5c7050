/*
 * Creates SOUND-type Audio objects that play through a shared SoundPool. Each call defers
 * construction into a Single that builds a SoundPoolMediaPlayer for one raw resource, using the
 * pool and executor supplied by the caller, plus preferences from PreferencesFactory.
 * AudioSoundPool calls it once per resource during load and keeps each resulting Audio.
 */
package com.drabenex.preguntados.sounds.audio

import android.content.Context
import android.media.SoundPool
import androidx.annotation.RawRes
import com.drabenex.preguntados.sounds.audio.media.SoundPoolMediaPlayer
import com.drabenex.preguntados.sounds.common.preferences.PreferencesFactory
import io.reactivex.Single
import java.util.concurrent.ExecutorService

class SoundFactory {

    /**
     * Nothing is built until subscription; a construction failure is delivered as onError, which
     * AudioSoundPool's concat turns into a failed load.
     */
    fun create(context: Context,
               soundPool: SoundPool,
               soundPoolExecutor: ExecutorService,
               soundId: Int): Single<Audio> =
            Single.fromCallable { createSoundAudio(context, soundPool, soundPoolExecutor, soundId) }

    private fun createSoundAudio(context: Context,
                                 soundPool: SoundPool,
                                 soundPoolExecutor: ExecutorService,
                                 soundId: Int): Audio =
            Audio(Audio.Type.SOUND,
                    createSoundPoolMediaPlayer(context, soundPool, soundPoolExecutor, soundId),
                    PreferencesFactory.create(context))

    private fun createSoundPoolMediaPlayer(context: Context,
                                           soundPool: SoundPool,
                                           soundPoolExecutor: ExecutorService,
                                           @RawRes soundId: Int): SoundPoolMediaPlayer =
            SoundPoolMediaPlayer(context, soundPool, soundPoolExecutor, soundId)
}
