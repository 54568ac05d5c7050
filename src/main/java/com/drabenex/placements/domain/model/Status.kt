package com.drabenex.placements.domain.model

/**
 * The server's status of a game mode or event, kept as sent; a missing status is empty.
 */
data class Status(val value: String) {
    companion object {
        fun fromString(value: String?): Status = Status(value ?: "")
    }
}
