/*
 * Counts toward a threshold; reaching it exactly, as in 5 of 5, completes it.
 */
package com.drabenex.preguntados.pet.core.domain

data class Progress(val current: Int, val threshold: Int) {

    val isComplete get() = current >= threshold
}
