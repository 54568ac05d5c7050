/*
 * Gson fills events from the JSON array named events, as strings.
 */
package com.drabenex.preguntados.analytics.infrastructure.client

import com.google.gson.annotations.SerializedName

class SampledEventResponse(
    @SerializedName("events")
    val events: List<String>
)
