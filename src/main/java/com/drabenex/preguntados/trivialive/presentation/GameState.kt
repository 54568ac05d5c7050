package com.drabenex.preguntados.trivialive.presentation

/**
 * The states of trivia live v1's game screen, as its view model sets them.
 */
enum class GameState {
    TEASER, PRE_SHOW, NEW_QUESTION, WAITING_RESULT, ROUND_RESULT, WAITING_NEXT_ROUND, GAME_WON, GAME_LOST, FINISH, ERROR
}
