/*
 * Plays one raw sound by handing its id to SoundsModule.Sounds.
 */
package com.drabenex.preguntados.classic

import androidx.annotation.RawRes

import com.drabenex.preguntados.sounds.SoundsModule

class ClassicGameSoundsPlayer {

    fun play(@RawRes soundRes: Int) {
        SoundsModule.Sounds.play(soundRes)
    }
}
