/*
 * Holds a segment name and refuses to hold an empty one.
 */
package com.drabenex.preguntados.minishop.v8.core.domain

import com.drabenex.preguntados.minishop.v8.core.domain.exceptions.InvalidSegmentException

data class Segment(val name: String) {
    /**
     * Runs on every construction, copy() included; whitespace-only names still pass.
     */
    init {
        validateName()
    }

    fun validateName() {
        if (name.isEmpty()) throw InvalidSegmentException()
    }
}
