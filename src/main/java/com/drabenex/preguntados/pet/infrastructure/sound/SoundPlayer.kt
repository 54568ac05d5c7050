/*
 * Plays the button-click sound effect through SoundsModule, using the sfx_play raw resource.
 */
package com.drabenex.preguntados.pet.infrastructure.sound

import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.sounds.SoundsModule

object SoundPlayer {

    fun playButtonClicked() {
        SoundsModule.Sounds.play(R.raw.sfx_play)
    }
}
