/*
 * Plays fixed roulette sound effects through the sounds module; each method passes one
 * RouletteSounds key to its play.
 */
package com.drabenex.preguntados.sounds.infrastructure

import com.drabenex.preguntados.bonusroulette.v2.presentation.infrastructure.RouletteSounds
import com.drabenex.preguntados.sounds.SoundsModule

@Suppress("INACCESSIBLE_TYPE")
open class SoundPlayer {
    /**
     * Looked up on first play rather than at construction; the methods are open so subclasses can
     * replace playback.
     */
    private val sounds: SoundsModule.Sounds by lazy { provideSounds() }

    companion object {
        @JvmStatic
        private fun provideSounds(): SoundsModule.Sounds = SoundsModule.Sounds
    }

    open fun playButtonFeedback() {
        sounds.play(RouletteSounds.BUTTON_FEEDBACK)
    }

    open fun playIncorrect() {
        sounds.play(RouletteSounds.INCORRECTO)
    }

    open fun playTradeOvation() {
        sounds.play(RouletteSounds.TRADE_OVATION)
    }
}
