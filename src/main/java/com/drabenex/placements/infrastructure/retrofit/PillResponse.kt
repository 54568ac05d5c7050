/*
 * Turns one pill entry of the placements JSON into the domain Pill. It derives the event flags
 * from tracked_events and converts the optional feature.
 */
package com.drabenex.placements.infrastructure.retrofit

import com.drabenex.placements.domain.model.Feature
import com.drabenex.placements.domain.model.Pill
import com.google.gson.annotations.SerializedName

data class PillResponse(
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
    val feature: FeatureResponse?
) {

    fun toPill(): Pill {
        val sendClickEvent = trackedEvents?.contains("DASHBOARD_CLICK") ?: false
        val sendExitEvent = trackedEvents?.contains("DASHBOARD_EXIT") ?: false
        val feature: Feature? = feature?.toDomain()
        return Pill(id, name, imageUrl, actionURI, sendClickEvent, sendExitEvent, feature)
    }

}
