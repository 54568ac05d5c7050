/*
 * Gson request body for registration, where redirect_link carries the original short link and
 * deep_link the target.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import com.google.gson.annotations.SerializedName

data class RegisterRequest constructor(
    @SerializedName("id") val id: String,
    @SerializedName("deep_link") val deepLink: String,
    @SerializedName("redirect_link") val redirectLink: String
)
