package com.drabenex.preguntados.ladder.core.domain.model

/**
 * A milestone's state as the ladder summary sends it (SummaryMapper matches the constant names exactly).
 */
enum class Status {
    IN_PROGRESS, PENDING_COLLECT, COLLECTED
}
