/*
 * Roulette sound contract: load the sounds with a Context, play fixed or numbered sounds, then
 * clean.
 */
package com.drabenex.preguntados.bonusroulette.v3.core.service

import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable

interface AudioPlayer {

    fun loadSounds(context: Context): Disposable

    fun playButtonFeedback()

    fun playLift()

    fun playRouletteSpin()

    fun play(sound: Int)

    fun clean()
}
