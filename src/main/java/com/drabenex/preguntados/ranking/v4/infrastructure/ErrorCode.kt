package com.drabenex.preguntados.ranking.v4.infrastructure

/**
 * The codes tracked for ranking errors (ErrorCodeMapper); the two codes after CONFIGURATION_ERROR
 * that v4 adds follow UNKNOWN_ERROR's.
 */
enum class ErrorCode(val code: Long, val description: String) {
    INVALID_RANKING_STATUS(4300L, "Invalid ranking status"),
    NO_SEASON(4301L, "No season"),
    RANKING_NOT_FOUND(4302L, "Local ranking not found"),
    PLAYER_NOT_FOUND_IN_RANKING(4303L, "The player does not belong to the ranking"),
    COLLECT_ERROR(4304L, "Reward collect error"),
    JOIN_ERROR(4312L, "Unable to join ranking"),
    CONFIGURATION_ERROR(4313L, "unable to find configuration"),
    UNKNOWN_ERROR(4314L, "unknown error"),
    TOP_PLAYERS_NOT_FOUND(4315L, "Top players not found"),
    CLEAN_NOTIFICATIONS_ERROR(4316L, "Unable to clean notifications")
}
