/*
 * Request body whose type is written to JSON under the key "type".
 */
package com.drabenex.preguntados.gacha.infrastructure

import com.google.gson.annotations.SerializedName

class CollectAvailableCardBoostsRequest(
    @SerializedName("type") val type: String? = null
)
