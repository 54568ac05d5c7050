package com.drabenex.preguntados.bonusroulette.v3.presentation.selector

/**
 * A roulette screen that the selector asks to close (on back), so it can close in its own way.
 */
interface Closable {
    fun tryToClose()
}
