/*
 * Gson-mapped banner payload from the placements API that is converted into the domain Banner.
 * toBanner stamps the reception time and folds countdown timing into the action URI when both
 * values are present. It also turns the tracked-event names into two flags.
 */
package com.drabenex.placements.infrastructure.retrofit

import android.net.Uri
import com.drabenex.placements.domain.model.Banner
import com.google.gson.annotations.SerializedName

data class BannerResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("image_url")
    val imageUrl: String,
    @SerializedName("action_uri")
    val actionURI: String?,
    @SerializedName("remaining_seconds")
    val remainingSeconds: Long?,
    @SerializedName("tracked_events")
    val trackedEvents: List<String>?,
    @SerializedName("feature")
    val featureResponse: FeatureResponse?
) {
    fun toBanner(): Banner {
        // A single timestamp feeds both the URI and the Banner, so the two values always agree.
        val receivedAt = System.currentTimeMillis()
        // Countdown banners carry the remaining time and the reception moment in their action URI
        val actionUriWithTiming = if (remainingSeconds != null && actionURI != null) {
            Uri.parse(actionURI).buildUpon()
                .appendQueryParameter("remaining_seconds", "$remainingSeconds")
                .appendQueryParameter("received_timestamp", "$receivedAt")
                .toString()
        } else {
            // Without both values the URI passes through unchanged and may be null.
            actionURI
        }
        return Banner(
            id,
            name,
            title,
            text,
            imageUrl,
            actionUriWithTiming,
            remainingSeconds,
            receivedAt,
            trackedEvents?.contains("DASHBOARD_CLICK") ?: false,
            trackedEvents?.contains("DASHBOARD_EXIT") ?: false,
            featureResponse?.toDomain()
        )
    }
}
