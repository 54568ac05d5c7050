/*
 * Wraps the shared SoundsModule for the survival arena. It loads a fixed pair of raw sound effects
 * under the "survival-arena" group, plays them by id and clears them. It also adapts the module's
 * music and load results into RxJava 3 Single and Completable types.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.sound

import android.content.Context
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.sounds.audio.Audio
import com.drabenex.preguntados.survivalarena.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SoundProvider {

    fun getSoundIds() = listOf(
        R.raw.survival_arena_countdown_sfx,
        R.raw.survival_arena_elixir
    )

    fun cleanSounds() {
        SoundsModule.Sounds.clean()
    }

    fun getMusic(context: Context, audioId: Int): Single<Audio> {
        // SoundsModule is RxJava 2; its Flowable is the Publisher that RxJava 3 reads.
        return Single.fromPublisher(SoundsModule.Music.create(context, audioId).toFlowable())
    }

    fun loadSounds(context: Context): Completable {
        // The ids loaded here come from getSoundIds, so these two resources are the ones playSound
        // can target once the Completable finishes.
        return Completable.fromPublisher(SoundsModule.Sounds.load(context, "survival-arena", getSoundIds()).toFlowable<Any>())
    }

    fun playSound(soundId: Int) {
        SoundsModule.Sounds.play(soundId)
    }

}
