/*
 * Serializable answer whose constructor rejects a question id of zero or less and any index
 * outside -1..3.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.domain

import java.io.Serializable

data class Answer(val questionId: Long,
                  val index: Int,
                  var secondChanceUsed: Boolean,
                  val usedPowerUps: List<PowerUp>) : Serializable {

    init {
        validate()
    }

    private fun validate() {
        if (questionId <= 0) {
            throw IllegalArgumentException("invalid question id")
        }
        // Accepts -1 as well as the four indexes 0 to 3.
        if (index < -1 || index > 3) {
            throw IllegalArgumentException("invalid answer index")
        }
    }

}
