/*
 * Carries which placements to refresh as a single RefreshType value.
 */
package com.drabenex.dashboard.domain.model

data class RefreshRequest(
    val placements: RefreshType
)
