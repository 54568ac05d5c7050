package com.drabenex.preguntados.events.domain.model

/**
 * Whether the player may open an event placement. The server sends the status as text; a missing
 * or unknown value leaves the event open.
 */
enum class PlacementEventStatus {
    BLOCKED,
    UNBLOCKED;

    companion object {
        fun fromString(value: String?): PlacementEventStatus =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNBLOCKED
    }
}
