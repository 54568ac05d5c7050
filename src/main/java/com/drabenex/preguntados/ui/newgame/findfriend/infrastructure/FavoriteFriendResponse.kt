/*
 * Gson-mapped entry for one friend in a favorites list. JSON keys map to Kotlin names that
 * sometimes differ; for example, league_name fills bragId.
 */
package com.drabenex.preguntados.ui.newgame.findfriend.infrastructure

import com.google.gson.annotations.SerializedName

class FavoriteFriendResponse(@SerializedName("id") val userId: Long,
                             @SerializedName("username") val username: String,
                             @SerializedName("league_name") val bragId: String?,
                             @SerializedName("is_app_user") val isAppUser: Boolean,
                             @SerializedName("facebook_id") val facebookId: String?,
                             @SerializedName("facebook_name") val facebookName: String?,
                             @SerializedName("fb_show_name") val facebookShowName: Boolean,
                             @SerializedName("fb_show_picture") val facebookShowPicture: Boolean,
                             @SerializedName("seconds_since_last_activity") private val lastActivitySeconds: Long?) {

    /**
     * A missing last-activity value reads as Long.MAX_VALUE, so those friends compare as the least
     * recently active. For example, null becomes 9223372036854775807.
     */
    val secondsSinceLastActivity: Long
        get() = lastActivitySeconds ?: Long.MAX_VALUE

    /**
     * The friend's profile frame, null when the response carries none.
     */
    @SerializedName("profile_frame")
    val frame: FrameResponse? = null

}
