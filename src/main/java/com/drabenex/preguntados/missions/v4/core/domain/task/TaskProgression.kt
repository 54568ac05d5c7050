/*
 * Tracks progress toward a goal; for example, (3, 2) is rejected with IllegalArgumentException.
 */
package com.drabenex.preguntados.missions.v4.core.domain.task

import java.io.Serializable

data class TaskProgression(val current: Int, val total: Int) : Serializable {
    init {
        validate()
    }

    private fun validate() {
        require(current >= 0)
        // Together with current >= 0, this also forces total to be non-negative.
        require(total >= current)
    }
}
