/*
 * Gson model whose price map has Int keys, converted by Gson from the JSON object's string keys.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.connection

import com.google.gson.annotations.SerializedName

data class ElixirData(
    @SerializedName("price") val price: Map<Int, PriceData>
)
