/*
 * Holds a count of lives and reports whether any remain.
 */
package com.drabenex.dashboard.domain.model

data class Lives(val count: Long) {

    /**
     * Zero and negative counts both report false.
     */
    fun has() = count > 0
}
