/*
 * Gson serializes this request body, writing user, language and version under snake_case keys.
 */
package com.drabenex.dashboard.banner.infrastructure

import com.google.gson.annotations.SerializedName

internal data class BannersRequest(@SerializedName("user_id") val userId: Long,
                     @SerializedName("language") val language: String,
                     @SerializedName("version") val version: String) {

    /**
     * Gson also serializes private fields, so every request sends platform_type "ANDROID".
     */
    @SerializedName("platform_type")
    private val platformType: String = "ANDROID"
}
