/*
 * Immutable pill entry with link, image and tracking flags, and its feature may be null.
 */
package com.drabenex.dashboard.domain.model

data class Pill(
    val id: String,
    val name: String,
    val deeplink: String,
    val imageUrl: String,
    val tracksClick: Boolean,
    val tracksExit: Boolean,
    val feature: Feature?
)
