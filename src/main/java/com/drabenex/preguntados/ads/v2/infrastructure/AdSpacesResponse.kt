/*
 * Holds the banner and interstitial values that Gson reads from JSON; either may be null.
 */
package com.drabenex.preguntados.ads.v2.infrastructure

import com.google.gson.annotations.SerializedName

import java.io.Serializable

internal class AdSpacesResponse(
    @SerializedName("banner") val banner: String?,
    @SerializedName("interstitial") val interstitial: String?
) : Serializable
