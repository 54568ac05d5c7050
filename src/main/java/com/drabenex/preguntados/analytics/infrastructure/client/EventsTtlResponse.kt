/*
 * Gson maps the JSON fields ttl and unit onto duration and units.
 */
package com.drabenex.preguntados.analytics.infrastructure.client

import com.google.gson.annotations.SerializedName

class EventsTtlResponse(

    @SerializedName("ttl")
    val duration: Long,

    @SerializedName("unit")
    val units: String
)
