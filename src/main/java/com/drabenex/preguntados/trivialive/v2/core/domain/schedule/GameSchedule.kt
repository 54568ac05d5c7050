package com.drabenex.preguntados.trivialive.v2.core.domain.schedule

import org.joda.time.DateTime
import java.io.Serializable

/**
 * A scheduled live game of trivia live v2, as its screens read it: its id, when it starts and whether right answers
 * may be used in it.
 */
data class GameSchedule(val id: Long, val startTime: DateTime, private val rightAnswerAllowed: Boolean) : Serializable {
    fun isRightAnswerAllowed(): Boolean = rightAnswerAllowed
}
