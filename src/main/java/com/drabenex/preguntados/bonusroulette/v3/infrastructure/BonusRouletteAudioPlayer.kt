/*
 * Implements AudioPlayer by passing every call to the SoundsModule.Sounds object. Loading
 * registers the RouletteSounds set under the BONUS_ROULETTE feature name. The play methods hand
 * either a RouletteSounds constant or a caller-supplied sound id straight to the module, and clean
 * goes to the module's clean.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure

import android.content.Context
import com.drabenex.preguntados.bonusroulette.v3.core.service.AudioPlayer
import com.drabenex.preguntados.bonusroulette.v3.presentation.infrastructure.RouletteSounds
import com.drabenex.preguntados.sounds.SoundsModule
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxjava3.disposables.Disposable

class BonusRouletteAudioPlayer : AudioPlayer {

    companion object {
        private const val FEATURE_NAME = "BONUS_ROULETTE"
    }

    private val soundsPlayer: SoundsModule.Sounds by lazy { SoundsModule.Sounds }


    /**
     * subscribeBy starts the load with no handlers, and Disposable.fromAction wraps that
     * subscription's dispose, so disposing the returned value disposes the load subscription.
     */
    override fun loadSounds(context: Context): Disposable =
            soundsPlayer.load(context, FEATURE_NAME, RouletteSounds.allSounds).subscribeBy().let { Disposable.fromAction(it::dispose) }

    override fun playButtonFeedback() {
        soundsPlayer.play(RouletteSounds.BUTTON_FEEDBACK)
    }

    override fun playLift() {
        soundsPlayer.play(RouletteSounds.LIFT)
    }

    override fun playRouletteSpin() {
        soundsPlayer.play(RouletteSounds.ROULETTE_SPIN)
    }

    override fun play(sound: Int) {
        soundsPlayer.play(sound)
    }

    override fun clean() {
        soundsPlayer.clean()
    }

}
