/*
 * UI copy of a GameMode's display, link and tracking fields plus its feature data map.
 */
package com.drabenex.dashboard.domain

import com.drabenex.dashboard.domain.model.GameMode

data class UiGameMode(
    val name: String,
    val title: String,
    val deepLink: String,
    val imageUrl: String,
    val tracksClick: Boolean,
    val tracksExit: Boolean,
    val data: Map<String, Any>?
) {
    constructor(pill: GameMode) : this(
        pill.name,
        pill.title,
        pill.deeplink,
        pill.imageUrl,
        pill.tracksClick,
        pill.tracksExit,
        pill.feature?.data
    )

    /**
     * Reads notification_count from data; a null map, a missing key or a non-Int value such as a
     * Long gives 0.
     */
    val notificationCount: Int
        get() = data?.get("notification_count") as? Int ?: 0
}
