/*
 * Plays the play sound effect through the shared sounds module when the bomb tutorial registers a
 * click.
 */
package com.drabenex.preguntados.classic.single.presentation.powerups.bomb

import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.sounds.SoundsModule
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer

class TutorialBombSoundPlayer : SoundPlayer() {
    fun click() {
        SoundsModule.Sounds.play(R.raw.sfx_play)
    }
}
