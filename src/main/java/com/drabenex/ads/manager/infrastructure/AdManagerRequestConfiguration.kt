/*
 * Holds the game, user, tag and device-type values for one remote ad configuration request.
 */
package com.drabenex.ads.manager.infrastructure

data class AdManagerRequestConfiguration(
    val gameId: String,
    val userId: Long,
    val tags: Set<String>,
    val isTablet: Boolean
)
