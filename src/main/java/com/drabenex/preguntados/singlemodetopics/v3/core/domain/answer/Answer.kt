package com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.PowerUp
import java.io.Serializable

/**
 * One answered question of a topics game, as it is sent: the chosen index, whether the second
 * chance was used on it, and the power-ups used.
 */
data class Answer(
    val questionId: Long,
    val index: Int,
    var secondChanceUsed: Boolean,
    val usedPowerUps: List<PowerUp>
) : Serializable
