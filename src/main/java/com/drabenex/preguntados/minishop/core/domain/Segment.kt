/*
 * Wraps a segment name and refuses to build one whose name is empty.
 */
package com.drabenex.preguntados.minishop.core.domain

import com.drabenex.preguntados.minishop.core.domain.exceptions.InvalidSegmentException

data class Segment(val name : String)  {

    /**
     * Runs on every construction, copy() included, so an empty name always throws; a name of only
     * spaces still passes.
     */
    init{
        this.validateNotEmpty()
    }

    private fun validateNotEmpty() {
        if(this.name.isEmpty()) throw InvalidSegmentException()
    }
}
