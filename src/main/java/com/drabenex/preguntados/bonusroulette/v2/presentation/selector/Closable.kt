/*
 * Single-method contract for asking an object to close itself.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.selector

interface Closable {
    fun tryToClose()
}
