/*
 * Gson-mapped answer option that binds the JSON keys id and text.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class AnswerData(

    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String
)
