package com.drabenex.preguntados.treasuremine.core.domain.model

/**
 * A milestone's state as the server names it: not reached yet, reached and waiting to be
 * collected, or collected.
 */
enum class Status {
    LOCKED,
    PENDING_COLLECT,
    COLLECTED
}
