/*
 * Gson body for the collect request; with Gson's default settings a null channel is left out of
 * the JSON.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.client

import com.google.gson.annotations.SerializedName

data class CollectBody(
    @SerializedName("category") val category: String,
    @SerializedName("channel") val channel: String?
)
