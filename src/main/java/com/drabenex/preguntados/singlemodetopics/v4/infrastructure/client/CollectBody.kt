/*
 * Gson request body for the collect call, serialized under the keys category and channel.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.client

import com.google.gson.annotations.SerializedName

internal data class CollectBody(
    @SerializedName("category")
    val category: String,
    @SerializedName("channel")
    val channel: String?
)
