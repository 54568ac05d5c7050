/*
 * Plays the game's fixed sound effects for a correct answer, a wrong answer, a button click and
 * time running out, each through the shared sounds player with its own raw resource.
 */
package com.drabenex.preguntados.tugofwar.v1

import com.drabenex.preguntados.resources.R
import com.drabenex.preguntados.sounds.SoundsModule

object Sounds {

    fun playCorrect() = SoundsModule.Sounds.play(R.raw.tc1_correct_sfx)

    fun playIncorrect() = SoundsModule.Sounds.play(R.raw.tc1_wrong_sfx)

    fun playClickButton() = SoundsModule.Sounds.play(R.raw.sfx_click_2)

    fun playTimeUp() = SoundsModule.Sounds.play(R.raw.tc1_timer_out_sfx)

}
