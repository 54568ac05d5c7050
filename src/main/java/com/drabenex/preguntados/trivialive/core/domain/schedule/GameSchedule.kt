package com.drabenex.preguntados.trivialive.core.domain.schedule

import org.joda.time.DateTime
import java.io.Serializable

/**
 * A scheduled live game as trivia live v1's pre-show screen reads it: its id and start time.
 */
data class GameSchedule(val id: Long, val startTime: DateTime) : Serializable
