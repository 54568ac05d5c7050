/*
 * Gson-mapped event payload that is converted into the domain Event; unlike banners, it has no
 * countdown handling, and status parsing is left to Status.fromString.
 */
package com.drabenex.placements.infrastructure.retrofit

import com.drabenex.placements.domain.model.Event
import com.drabenex.placements.domain.model.Status
import com.google.gson.annotations.SerializedName

class EventResponse(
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
    /**
     * A missing title becomes an empty string, and an absent tracked_events list gives false for
     * both the click and exit flags.
     */
    fun toEvent(): Event = Event(
        id,
        name,
        title ?: "",
        imageUrl,
        actionURI,
        trackedEvents?.contains("DASHBOARD_CLICK") ?: false,
        trackedEvents?.contains("DASHBOARD_EXIT") ?: false,
        feature?.toDomain(),
        Status.fromString(status)
    )
}
