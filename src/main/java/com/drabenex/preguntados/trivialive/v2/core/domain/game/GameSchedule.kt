package com.drabenex.preguntados.trivialive.v2.core.domain.game

import org.joda.time.DateTime
import java.io.Serializable

/**
 * A scheduled live game as trivia live v2's game screen reads it: it opens (the pre-show) at openingTime and starts at
 * startTime.
 */
data class GameSchedule(val gameId: Long, val openingTime: DateTime, val startTime: DateTime) : Serializable {
    fun isBeforeOpening(now: DateTime): Boolean = now.isBefore(openingTime)

    fun isOpen(now: DateTime): Boolean = !isBeforeOpening(now) && now.isBefore(startTime)

    fun isStarted(now: DateTime): Boolean = !now.isBefore(startTime)
}
