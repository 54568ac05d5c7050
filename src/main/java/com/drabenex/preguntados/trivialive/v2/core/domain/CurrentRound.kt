package com.drabenex.preguntados.trivialive.v2.core.domain

/**
 * The round being played as trivia live v2's game screen hands it to its question screen (written from it): the
 * round that the navigation view model streams (core.action.CurrentRound) is one.
 */
interface CurrentRound {
    val roundNumber: Int
    val isInGame: Boolean
    val rightAnswersCount: Int
}
