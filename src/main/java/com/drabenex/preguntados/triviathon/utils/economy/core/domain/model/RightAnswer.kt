/*
 * Holds an immutable count; decrement returns a new instance one lower, and isEmpty is true only
 * at exactly zero.
 */
package com.drabenex.preguntados.triviathon.utils.economy.core.domain.model

data class RightAnswer(val quantity: Long) {
    fun decrement(): RightAnswer {
        return RightAnswer(quantity - 1)
    }

    fun isEmpty(): Boolean {
        return quantity == 0L
    }
}
