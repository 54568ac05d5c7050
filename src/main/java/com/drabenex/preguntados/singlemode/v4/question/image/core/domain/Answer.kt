/*
 * Records a player's pick for one question, with the power-ups used and whether a second chance
 * was spent; construction fails on a non-positive id or an index outside 0 to 3.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.domain

import java.io.Serializable

data class Answer(val questionId: Long,
                  val index: Int,
                  var secondChanceUsed: Boolean,
                  val usedPowerUps: List<PowerUp>) : Serializable {

    init {
        validate()
    }

    private fun validate() {
        if (questionId <= 0) throw IllegalArgumentException("invalid question id")
        if (index < 0 || index > 3) throw IllegalArgumentException("invalid answer index")
    }
}
