/*
 * Adapts a domain GameMode into a flat presentation model, copying its fields, taking the
 * feature's data map and converting the status through UiGameModeStatus.fromString.
 */
package com.drabenex.dashboard.presentation.model

import com.drabenex.dashboard.domain.model.GameMode

data class UiGameMode(
    val name: String,
    val title: String,
    val deepLink: String,
    val imageUrl: String,
    val tracksClick: Boolean,
    val tracksExit: Boolean,
    val data: Map<String, Any>?,
    val status: UiGameModeStatus
) {
    constructor(game: GameMode) : this(
        game.name,
        game.title,
        game.deeplink,
        game.imageUrl,
        game.tracksClick,
        game.tracksExit,
        game.feature?.data,
        UiGameModeStatus.fromString(game.status.value)
    )

    /**
     * Zero when data is null, lacks the key, or holds a value there that is not an Int.
     */
    val notificationCount: Int
        get() = (data?.get("notification_count") as? Int) ?: 0
}
