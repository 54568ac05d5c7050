/*
 * Gson maps the JSON keys id and url onto these fields.
 */
package com.drabenex.preguntados.dynamicassets.infrastructure.data

import com.google.gson.annotations.SerializedName

data class JsonResponse(@SerializedName("id") val id: String, @SerializedName("url") val url: String)
