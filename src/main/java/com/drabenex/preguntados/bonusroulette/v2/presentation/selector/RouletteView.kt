/*
 * Declares tryToClose with the same signature as Closable, as a separate type.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector

interface RouletteView {
    fun tryToClose()
}
