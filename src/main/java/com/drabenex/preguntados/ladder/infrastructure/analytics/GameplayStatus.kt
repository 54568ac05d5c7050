package com.drabenex.preguntados.ladder.infrastructure.analytics

/**
 * Whether a ladder gameplay shown to the player can be played now (ACTIVE) or is coming soon (INACTIVE).
 */
enum class GameplayStatus {
    ACTIVE, INACTIVE
}
