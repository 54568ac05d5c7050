/*
 * Named segment that throws InvalidSegmentException when built with an empty name, while
 * whitespace-only names pass.
 */
package com.drabenex.preguntados.minishop.v2.core.domain

import com.drabenex.preguntados.minishop.v2.core.domain.exceptions.InvalidSegmentException

data class Segment(val name: String) {

    init {
        validate()
    }

    private fun validate() {
        if (name.isEmpty()) {
            throw InvalidSegmentException()
        }
    }
}
