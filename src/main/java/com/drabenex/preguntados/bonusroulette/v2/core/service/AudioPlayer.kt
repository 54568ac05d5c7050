package com.drabenex.preguntados.bonusroulette.v2.core.service

import android.content.Context
import jt.b_2

/**
 * Roulette sounds; clean releases what loadSounds registered.
 */
interface AudioPlayer {

    fun clean()

    fun playButtonFeedback()

    fun playLift()

    fun playRouletteSpin()

    fun loadSounds(context: Context): b_2

    fun play(soundId: Int)
}
