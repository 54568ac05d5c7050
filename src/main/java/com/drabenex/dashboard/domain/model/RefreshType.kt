package com.drabenex.dashboard.domain.model

/**
 * What a refresh_dashboard event asks of the placements: "update" reloads them, anything else is ignored.
 */
enum class RefreshType {
    Update,
    Ignore;

    companion object {
        fun from(value: String?): RefreshType = if (value == "update") Update else Ignore
    }
}
