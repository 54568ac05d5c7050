/*
 * Gson request body for the collect call, holding only the category name.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository

import com.google.gson.annotations.SerializedName

data class CollectBody(
    @SerializedName("category") val category: String
)
