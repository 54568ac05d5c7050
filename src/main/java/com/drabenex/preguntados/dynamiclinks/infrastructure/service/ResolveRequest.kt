/*
 * Gson request body for resolving a link, holding only its id.
 */
package com.drabenex.preguntados.dynamiclinks.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ResolveRequest constructor(
    @SerializedName("id") val id: String
)
