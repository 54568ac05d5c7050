/*
 * Lists the raw sound resource IDs that NewGameActivity loads.
 */
package com.drabenex.preguntados.classic.newgame.presentation

import com.drabenex.preguntados.R

object NewGameSound {
    val OPONENTE_ALEATORIO = R.raw.sfx_oponentealeatorio

    @JvmStatic
    fun getAllSounds() = listOf(
        OPONENTE_ALEATORIO
    )
}
