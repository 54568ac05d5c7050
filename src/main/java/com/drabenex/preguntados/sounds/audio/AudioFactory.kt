/*
 * Builds an Audio of the requested type, backed by an AndroidMediaPlayer for one raw resource and
 * by preferences from PreferencesFactory. Each call makes a new player, so two calls for the same
 * resource give two independent players.
 */
package com.drabenex.preguntados.sounds.audio

import android.content.Context
import androidx.annotation.RawRes
import com.drabenex.preguntados.sounds.audio.media.AndroidMediaPlayer
import com.drabenex.preguntados.sounds.common.preferences.PreferencesFactory

object AudioFactory {

    fun createAudio(context: Context,
                    type: Audio.Type,
                    @RawRes audioResId: Int): Audio =
            Audio(type, createAndroidMediaPlayer(context, audioResId), PreferencesFactory.create(context))

    private fun createAndroidMediaPlayer(context: Context, @RawRes audioResId: Int): AndroidMediaPlayer =
            AndroidMediaPlayer(context, audioResId)
}
