/*
 * Receives media details from JSON: the available resolutions, a base URL and a format, each null
 * when its key is absent.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class MediaResponse(@SerializedName("available_resolutions") val available_resolutions: List<String>? = null,
                         @SerializedName("base_url") val base_url: String? = null,
                         @SerializedName("format") val format: String? = null)
