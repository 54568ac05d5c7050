/*
 * Names a segment, and construction throws InvalidSegmentException for an empty name, though a
 * blank name passes.
 */
package com.drabenex.preguntados.minishop.v6.core.domain

import com.drabenex.preguntados.minishop.v6.core.domain.exceptions.InvalidSegmentException

data class Segment(val name: String) {
    init {
        validateName()
    }

    private fun validateName() {
        if (name.isEmpty()) throw InvalidSegmentException()
    }
}
