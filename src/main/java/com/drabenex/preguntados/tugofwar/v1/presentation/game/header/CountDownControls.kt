package com.drabenex.preguntados.tugofwar.v1.presentation.game.header

/**
 * Lets the game screen stop the header's countdown while the answers animate, and start it again.
 */
interface CountDownControls {

    fun pause()

    fun resume()
}
