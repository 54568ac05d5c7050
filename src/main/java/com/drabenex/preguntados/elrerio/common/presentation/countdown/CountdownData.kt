/*
 * Whole seconds left, counted as finished at zero or below.
 */
package com.drabenex.preguntados.elrerio.common.presentation.countdown

data class CountdownData(
    val secondsLeft: Int
) {

    val isFinished = secondsLeft <= 0

}
