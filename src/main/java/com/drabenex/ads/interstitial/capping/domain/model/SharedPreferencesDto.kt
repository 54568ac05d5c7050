/*
 * Gson maps the interstitial pacing interval in seconds; also Java-serializable.
 */
package com.drabenex.ads.interstitial.capping.domain.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

internal data class SharedPreferencesDto(
    @SerializedName("itt_pacing_in_seconds")
    val ittPacingInSeconds: Int
) : Serializable
