/*
 * Wraps creation of a MUSIC Audio in a Single. The AndroidMediaPlayer and preferences are built
 * only when it is subscribed, on the subscriber's scheduler, and any exception thrown during
 * construction arrives as an error signal instead of being thrown to the caller.
 */
package com.drabenex.preguntados.sounds.audio

import android.content.Context
import androidx.annotation.RawRes
import com.drabenex.preguntados.sounds.audio.media.AndroidMediaPlayer
import com.drabenex.preguntados.sounds.common.preferences.PreferencesFactory
import io.reactivex.Single

object MusicFactory {

    fun create(context: Context,
               musicResId: Int): Single<Audio> =
            Single.fromCallable { createMusicAudio(context, musicResId) }

    private fun createMusicAudio(context: Context, musicResId: Int): Audio =
            Audio(Audio.Type.MUSIC, createMusicPlayer(context, musicResId), PreferencesFactory.create(context))

    private fun createMusicPlayer(context: Context, @RawRes musicResId: Int): AndroidMediaPlayer =
            AndroidMediaPlayer(context, musicResId)
}
