/*
 * Its single click method plays the play sound effect through the global sounds module and keeps
 * no state of its own.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.rightanswer

import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer

class TutorialRightAnswerSoundPlayer : SoundPlayer() {

    fun click() {
        SoundsModule.Sounds.play(R.raw.sfx_play)
    }
}
