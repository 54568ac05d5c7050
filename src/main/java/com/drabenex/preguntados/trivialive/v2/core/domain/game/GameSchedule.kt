package com.drabenex.preguntados.trivialive.v2.core.domain.game

import org.joda.time.DateTime
import java.io.Serializable

/**
 * A scheduled live game as trivia live v2's game screen reads it: it opens (the pre-show) at openingTime and starts at
 * startTime.
 */
data class GameSchedule(override val gameId: Long, override val openingTime: DateTime, override val startTime: DateTime) :
        Serializable, com.drabenex.preguntados.trivialive.v2.core.game.config.GameSchedule {
    fun isBeforeOpening(now: DateTime): Boolean = now.isBefore(openingTime)

    fun isOpen(now: DateTime): Boolean = !isBeforeOpening(now) && now.isBefore(startTime)

    fun isStarted(now: DateTime): Boolean = !now.isBefore(startTime)
}
