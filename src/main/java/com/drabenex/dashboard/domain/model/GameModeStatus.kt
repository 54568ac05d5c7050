package com.drabenex.dashboard.domain.model

/**
 * The server's status of a game mode, kept as sent; a missing status is empty.
 */
data class GameModeStatus(val value: String) {
    companion object {
        fun fromString(value: String?): GameModeStatus = GameModeStatus(value ?: "")
    }
}
