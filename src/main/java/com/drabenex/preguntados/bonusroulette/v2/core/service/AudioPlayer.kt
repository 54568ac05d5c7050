/*
 * Declares roulette audio: loading sounds with a Context, playing fixed or id-given sounds, and
 * cleanup.
 */
package com.drabenex.preguntados.bonusroulette.v2.core.service

import android.content.Context
import io.reactivex.rxjava3.disposables.Disposable

interface AudioPlayer {

    fun clean()

    fun playButtonFeedback()

    fun playLift()

    fun playRouletteSpin()

    fun loadSounds(context: Context): Disposable

    fun play(soundId: Int)
}
