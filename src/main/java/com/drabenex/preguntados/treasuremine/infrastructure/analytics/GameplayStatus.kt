package com.drabenex.preguntados.treasuremine.infrastructure.analytics

/**
 * Whether a treasure mine gameplay shown to the player can be played now (ACTIVE) or is coming
 * soon (INACTIVE); tracked in lower case.
 */
enum class GameplayStatus {
    ACTIVE, INACTIVE
}
