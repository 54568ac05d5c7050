/*
 * Holds one shared AudioPlayer, a BonusRouletteAudioPlayer built by lazy on first access to
 * audioPlayer.
 */
package com.drabenex.preguntados.bonusroulette.v2.di

import com.drabenex.preguntados.bonusroulette.v2.core.service.AudioPlayer
import com.drabenex.preguntados.bonusroulette.v2.infrastructure.BonusRouletteAudioPlayer

object BonusRouletteDI {

    val audioPlayer: AudioPlayer by lazy {
        BonusRouletteAudioPlayer()
    }

}
