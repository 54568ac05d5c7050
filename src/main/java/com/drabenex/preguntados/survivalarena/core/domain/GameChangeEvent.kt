package com.drabenex.preguntados.survivalarena.core.domain

/**
 * What changed in an arena game, as its socket handlers announce it.
 */
enum class GameChangeEvent {
    NEW_ROOM_STATUS,
    WAITING_OPPONENTS,
    COUNTDOWN,
    NEW_QUESTION,
    QUESTION_RESULT,
    ELIXIR,
    GAME_FINISHED
}
