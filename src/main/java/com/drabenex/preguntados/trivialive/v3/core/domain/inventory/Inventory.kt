/*
 * Immutable right-answer count; decreaseRightAnswers returns a copy one lower, so callers must
 * keep the returned value.
 */
package com.drabenex.preguntados.trivialive.v3.core.domain.inventory

data class Inventory(val rightAnswers: Int) {

    fun decreaseRightAnswers() = copy(rightAnswers = rightAnswers - 1)

    fun hasRightAnswers(): Boolean {
        return rightAnswers > 0
    }
}
