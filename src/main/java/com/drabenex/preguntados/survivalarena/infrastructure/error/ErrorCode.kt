package com.drabenex.preguntados.survivalarena.infrastructure.error

/**
 * The arena's error codes: ErrorHandlerProvider maps exceptions and messages to them, and a
 * socket ERROR message brings one by its number. They sit below DEFAULT_ERROR (5030), which
 * covers any other number.
 */
enum class ErrorCode(val code: Long) {
    CONNECTION_ERROR(5000),
    INVALID_ROOM_STATUS(5001),
    INVALID_GAME_STATUS(5002),
    UNEXPECTED_SOCKET_CLOSE(5003),
    GAME_NOT_CREATED(5004),
    QUESTION_NOT_RECEIVED(5005),
    INVALID_QUESTION_RECEIVED(5006),
    TIME_OUT_CONNECTION_SOCKET(5007),
    INVALID_ATTEMPTS(5008),
    ATTEMPTS_NOT_FOUND(5009),
    CANT_RENEW_ATTEMPTS(5010),
    NOT_ENOUGH_CREDITS(5011),
    ARENA_NOT_AVAILABLE(5012),
    CANT_JOIN_ARENA(5013),
    CONTINUE_WITHOUT_PRICE(5014),
    ARENA_NOT_FOUND(5015),
    REWARDS_BY_POSITION_NOT_FOUND(5016),
    FINISH_POSITION_NOT_FOUND(5017),
    CURRENT_USER_NOT_FOUND(5018),
    COLLECT_INFO_NOT_FOUND(5019),
    CANT_COLLECT(5020),
    CANT_BUY_ELIXIR(5021),
    CANT_USE_RIGHT_ANSWER(5022)
}
