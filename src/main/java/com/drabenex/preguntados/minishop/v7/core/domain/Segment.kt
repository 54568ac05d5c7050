/*
 * Wraps a segment name and throws InvalidSegmentException on construction when the name is empty.
 */
package com.drabenex.preguntados.minishop.v7.core.domain

import com.drabenex.preguntados.minishop.v7.core.domain.exceptions.InvalidSegmentException

data class Segment(val name: String) {

    init {
        validate()
    }

    fun validate() {
        if (name.isEmpty()) {
            throw InvalidSegmentException()
        }
    }
}
