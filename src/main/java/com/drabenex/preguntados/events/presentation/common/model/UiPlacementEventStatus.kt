package com.drabenex.preguntados.events.presentation.common.model

/**
 * The screen's copy of the domain PlacementEventStatus: UiPlacementEvent maps it by name.
 */
enum class UiPlacementEventStatus {
    BLOCKED,
    UNBLOCKED
}
