/*
 * Records the answer given to one question, along with second-chance and power-up use, and rejects
 * invalid values at construction.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.domain

import java.io.Serializable

data class Answer(val questionId: Long,
                  val index: Int,
                  var secondChanceUsed: Boolean,
                  val usedPowerUps: List<PowerUp>
) : Serializable {
    init {
        validate()
    }

    /**
     * require throws IllegalArgumentException, so a question id of 0 or an answer index of 4
     * aborts construction.
     */
    private fun validate() {
        require(questionId > 0) { "invalid question id" }
        require(index >= 0 && index <= 3) { "invalid answer index" }
    }
}
