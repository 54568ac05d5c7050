/*
 * Holds the raw sound resource ids for the bonus roulette, and allSounds lists all five in a new
 * list built on each read.
 */
package com.drabenex.preguntados.bonusroulette.v3.presentation.infrastructure

import com.drabenex.preguntados.R

object RouletteSounds {

    val ROULETTE_SPIN = R.raw.tc1_roulette_spin_sfx
    val BUTTON_FEEDBACK = R.raw.sfx_click_2
    val LIFT = R.raw.sfx_lift
    val INCORRECTO = R.raw.tc1_wrong_sfx
    val TRADE_OVATION = R.raw.sfx_ovation

    @JvmStatic
    val allSounds: List<Int>
        get() = listOf(ROULETTE_SPIN, BUTTON_FEEDBACK, LIFT, INCORRECTO, TRADE_OVATION)

}
