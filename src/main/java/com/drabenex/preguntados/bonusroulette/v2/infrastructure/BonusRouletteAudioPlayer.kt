/*
 * Implements AudioPlayer by forwarding each call to the sounds player from SoundsModule.Sounds,
 * which is fetched lazily on first use. The fixed play methods pass RouletteSounds ids, and
 * loadSounds registers RouletteSounds.allSounds under the BONUS_ROULETTE feature name.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure

import android.content.Context
import com.drabenex.preguntados.bonusroulette.v2.core.service.AudioPlayer
import com.drabenex.preguntados.bonusroulette.v2.presentation.infrastructure.RouletteSounds
import com.drabenex.preguntados.sounds.SoundsModule
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable

class BonusRouletteAudioPlayer: AudioPlayer {

    private val soundsPlayer by lazy { SoundsModule.Sounds }

    override fun clean() {
        soundsPlayer.clean()
    }

    override fun loadSounds(context: Context): Disposable {
        // Subscribing here starts the load at once; the returned Disposable only disposes that
        // subscription, so disposing it stops the load.
        return soundsPlayer.load(context, FEATURE_NAME, RouletteSounds.allSounds).subscribeBy().let { Disposable.fromAction(it::dispose) }
    }

    override fun play(soundId: Int) {
        soundsPlayer.play(soundId)
    }

    override fun playButtonFeedback() {
        soundsPlayer.play(RouletteSounds.BUTTON_FEEDBACK)
    }

    override fun playLift() {
        soundsPlayer.play(RouletteSounds.LIFT)
    }

    override fun playRouletteSpin() {
        soundsPlayer.play(RouletteSounds.ROULETTE_SPIN)
    }

    companion object {

        private const val FEATURE_NAME = "BONUS_ROULETTE"

    }

}
