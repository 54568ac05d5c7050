/*
 * Holds the resolver's JSON response, with Gson mapping the snake_case keys onto four string
 * fields.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import com.google.gson.annotations.SerializedName

data class DynamicLinkResponse(
    @SerializedName("id") val id: String,
    @SerializedName("user_id") val userId: String,
    @SerializedName("deep_link") val deepLink: String,
    @SerializedName("redirect_link") val redirectLink: String
)
