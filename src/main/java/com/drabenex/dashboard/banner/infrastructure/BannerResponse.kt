/*
 * Gson maps the banner JSON to this record, reading snake_case remaining_time into remainingTime.
 * Title and text are nullable; the other fields are declared non-null.
 */
package com.drabenex.dashboard.banner.infrastructure

import com.google.gson.annotations.SerializedName

internal data class BannerResponse(@SerializedName("id") val id: String,
                                 @SerializedName("title") val title: String?,
                                 @SerializedName("text") val text: String?,
                                 @SerializedName("image") val image: String,
                                 @SerializedName("action") val action: String,
                                 @SerializedName("target") val target: String,
                                 @SerializedName("remaining_time") val remainingTime: Long)
