/*
 * Gson-mapped media description holding the available resolutions, a base URL and a format string.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class MediaResponse(
    @SerializedName("available_resolutions") val available_resolutions: List<String>,
    @SerializedName("base_url") val base_url: String,
    @SerializedName("format") val format: String
)
