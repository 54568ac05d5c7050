package com.drabenex.preguntados.bonusroulette.v3.core.service

import android.content.Context
import jt.b_2

interface AudioPlayer {

    fun loadSounds(context: Context): b_2

    fun playButtonFeedback()

    fun playLift()

    fun playRouletteSpin()

    /**
     * Plays any sound id, beyond the three named shortcut methods.
     */
    fun play(sound: Int)

    fun clean()
}
