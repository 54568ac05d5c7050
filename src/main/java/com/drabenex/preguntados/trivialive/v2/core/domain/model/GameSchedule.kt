package com.drabenex.preguntados.trivialive.v2.core.domain.model

import org.joda.time.DateTime
import java.io.Serializable

/**
 * The next live game as trivia live v2's teaser shows it: its id and start time.
 */
data class GameSchedule(val id: Long, val startTime: DateTime) : Serializable {
    /** Whether the game starts on the same day as the given time. */
    fun isScheduledFor(time: DateTime): Boolean = startTime.toLocalDate() == time.toLocalDate()
}
