/*
 * Plays a click sound through SoundsModule for closing treasure mine views.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.sound

import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.sounds.SoundsModule

internal object SoundPlayer {

    fun playClose() {
        SoundsModule.Sounds.play(R.raw.sfx_click_2)
    }
}
