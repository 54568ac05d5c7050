/*
 * Turns one game mode entry of the placements JSON, which Gson fills through the serialized names,
 * into the domain GameMode, giving absent optional fields default values.
 */
package com.drabenex.placements.infrastructure.retrofit

import com.drabenex.placements.domain.model.Feature
import com.drabenex.placements.domain.model.GameMode
import com.drabenex.placements.domain.model.Status
import com.google.gson.annotations.SerializedName

data class GameModeResponse(
        @SerializedName("id")
        val id: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("title")
        val title: String?,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("action_uri")
        val actionURI: String,
        @SerializedName("tracked_events")
        val trackedEvents: List<String>?,
        @SerializedName("feature")
        val feature: FeatureResponse?,
        @SerializedName("status")
        val status: String?
) {

    fun toGameMode(): GameMode {
        // A null title becomes an empty string.
        val title = this.title.orEmpty()
        // Each flag is true only when tracked_events holds that exact name. A missing list gives
        // false for both flags, and other names in the list are ignored.
        val sendClickEvent = trackedEvents?.contains("DASHBOARD_CLICK") ?: false
        val sendExitEvent = trackedEvents?.contains("DASHBOARD_EXIT") ?: false
        val feature: Feature? = feature?.toDomain()
        val status = Status.fromString(status)
        return GameMode(
                id, name, title, imageUrl, actionURI, sendClickEvent, sendExitEvent, feature, status
        )
    }
}
