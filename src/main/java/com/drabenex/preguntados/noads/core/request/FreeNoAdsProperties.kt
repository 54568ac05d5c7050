/*
 * Payload holding a tag and a user type, named "tag" and "user_type" in Gson JSON.
 */
package com.drabenex.preguntados.noads.core.request

import com.google.gson.annotations.SerializedName

data class FreeNoAdsProperties(
    @SerializedName("tag")
    val tag: String,
    @SerializedName("user_type")
    val userType: String
)
