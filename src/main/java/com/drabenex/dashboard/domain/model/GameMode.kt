/*
 * Game mode record whose display fields, deeplink and status are all required; only feature may be
 * null.
 */
package com.drabenex.dashboard.domain.model

data class GameMode(
        val id: String,
        val name: String,
        val title: String,
        val deeplink: String,
        val imageUrl: String,
        val tracksClick: Boolean,
        val tracksExit: Boolean,
        val feature: Feature?,
        val status: GameModeStatus
)
