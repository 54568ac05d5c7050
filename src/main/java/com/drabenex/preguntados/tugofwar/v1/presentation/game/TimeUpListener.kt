package com.drabenex.preguntados.tugofwar.v1.presentation.game

/**
 * Told by the header's countdown when the round's time is up.
 */
interface TimeUpListener {

    fun timeUp()
}
