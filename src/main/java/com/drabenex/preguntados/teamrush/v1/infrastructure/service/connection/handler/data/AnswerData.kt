/*
 * Holds an answer's numeric id and its text, which Gson maps from the "id" and "text" keys.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

data class AnswerData(
    @SerializedName("id") val id: Long,
    @SerializedName("text") val text: String
)
