package com.drabenex.preguntados.trivialive.v2.core.game

/**
 * How the game ended for the player, as trivia live v2's game screen reads it (written from it): the navigation view
 * model's result (core.domain.AnswerResult) is one.
 */
interface AnswerResult {
    val isGameOver: Boolean
    val errorCode: Long?
}
