/*
 * Says where a question's media lives: a base URL, a format string and the list of resolutions
 * available.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class MediaResponse(
        @SerializedName("available_resolutions")
        val available_resolutions: List<String>? = null,
        @SerializedName("base_url")
        val base_url: String? = null,
        @SerializedName("format")
        val format: String? = null)
