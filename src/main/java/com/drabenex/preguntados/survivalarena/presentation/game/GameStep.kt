package com.drabenex.preguntados.survivalarena.presentation.game

/**
 * The screen the arena game shows, as GameViewModel posts it from the game events.
 */
enum class GameStep {
    QUESTION,
    QUESTION_RESULT,
    FINISH,
    ELIXIR,
    WAITING_OPPONENTS
}
