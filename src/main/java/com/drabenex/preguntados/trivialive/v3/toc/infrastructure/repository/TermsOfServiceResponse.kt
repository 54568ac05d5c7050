/*
 * Gson maps the JSON field url into this response object.
 */
package com.drabenex.preguntados.trivialive.v3.toc.infrastructure.repository

import com.google.gson.annotations.SerializedName

data class TermsOfServiceResponse(
    @SerializedName("url")
    val url: String
)
