package com.drabenex.preguntados.trivialive.v2.core.game.config

import org.joda.time.DateTime
import java.io.Serializable

/**
 * The scheduled game that trivia live v2's game screen is started for (its "game_configuration" extra; written from
 * it): the navigation view model's schedule (core.domain.game.GameSchedule) is one.
 */
interface GameSchedule : Serializable {
    val gameId: Long
    val openingTime: DateTime
    val startTime: DateTime
}
