/*
 * Holds the four placement lists of the response body and converts each entry with its own mapper,
 * so Placements groups Banners, Pills, GameModes and Events in that order.
 */
package com.drabenex.placements.infrastructure.retrofit

import com.drabenex.placements.domain.model.Banners
import com.drabenex.placements.domain.model.Events
import com.drabenex.placements.domain.model.GameModes
import com.drabenex.placements.domain.model.Pills
import com.drabenex.placements.domain.model.Placements
import com.google.gson.annotations.SerializedName

data class PlacementResponse(
    @SerializedName("banners")
    val banners: List<BannerResponse>?,
    @SerializedName("pills")
    val pills: List<PillResponse>?,
    @SerializedName("game_modes")
    val gameModes: List<GameModeResponse>?,
    @SerializedName("events")
    val events: List<EventResponse>?
) {

    fun toPlacements(): Placements {
        // A list missing from the JSON becomes an empty list, so a response holding only pills
        // yields empty banners, game modes and events.
        val banners = Banners(banners?.map { it.toBanner() } ?: listOf())
        val pills = Pills(pills?.map { it.toPill() } ?: listOf())
        val gameModes = GameModes(gameModes?.map { it.toGameMode() } ?: listOf())
        val events = Events(events?.map { it.toEvent() } ?: listOf())
        return Placements(banners, pills, gameModes, events)
    }
}
