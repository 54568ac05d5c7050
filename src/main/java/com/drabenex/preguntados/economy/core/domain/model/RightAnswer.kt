/*
 * Right-answer counter; decrementing returns a new value, and exactly zero counts as empty.
 */
package com.drabenex.preguntados.economy.core.domain.model

data class RightAnswer(val quantity: Long) {

    fun decrement(): RightAnswer = RightAnswer(quantity - 1)

    fun isEmpty() : Boolean = quantity == 0L
}
