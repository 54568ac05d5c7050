/*
 * Shares one audio player, which the synchronized lazy delegate builds on first access and then
 * reuses.
 */
package com.drabenex.preguntados.bonusroulette.v3.di

import com.drabenex.preguntados.bonusroulette.v3.core.service.AudioPlayer
import com.drabenex.preguntados.bonusroulette.v3.infrastructure.BonusRouletteAudioPlayer

object BonusRouletteDI {

    val audioPlayer: AudioPlayer by lazy { BonusRouletteAudioPlayer() }
}
