package com.drabenex.preguntados.trivialive.core.domain.configuration

import org.joda.time.DateTime
import java.io.Serializable

/**
 * A scheduled live game: the pre-show opens at preShowDate, the questions start at startDate.
 */
data class GameConfiguration(val gameId: Long, val preShowDate: DateTime, val startDate: DateTime, val prize: Prize) :
        Serializable {
    fun isBeforePreShow(now: DateTime): Boolean = now.isBefore(preShowDate)
}

data class Prize(val amount: Double) : Serializable
