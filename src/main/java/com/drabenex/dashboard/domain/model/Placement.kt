/*
 * Groups the banners, pills and game modes that together make up one placement.
 */
package com.drabenex.dashboard.domain.model

data class Placement(val banners: Banners, val pills: Pills, val gameModes: GameModes)
