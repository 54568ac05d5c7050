package com.drabenex.dashboard.presentation.model

/**
 * How a game mode button shows: a blocked mode gets the padlock and the overlay, any other server
 * status shows the mode as available.
 */
enum class UiGameModeStatus {
    AVAILABLE,
    BLOCKED;

    companion object {
        fun fromString(value: String): UiGameModeStatus =
            if (value.equals(BLOCKED.name, ignoreCase = true)) BLOCKED else AVAILABLE
    }
}
