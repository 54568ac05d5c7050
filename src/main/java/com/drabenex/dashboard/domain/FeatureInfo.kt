/*
 * Holds one dashboard feature's type, name, notification count, places and optional progress.
 */
package com.drabenex.dashboard.domain

data class FeatureInfo(
    val type: FeatureType,
    val name: String,
    val notificationCount: Int = 0,
    val places: List<Place> = emptyList(),
    val progress: Int? = null
)
