/*
 * Gson fills sentences from the JSON key sentence; plain class, so no value equality.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

import com.google.gson.annotations.SerializedName

class TextResponse(
    @SerializedName("id") val id: String,
    @SerializedName("sentence") val sentences: String
)
