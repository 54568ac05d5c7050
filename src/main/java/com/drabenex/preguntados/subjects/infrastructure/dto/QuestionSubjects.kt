/*
 * Holds one subject entry that Gson fills from the JSON keys id, name and state.
 */
package com.drabenex.preguntados.subjects.infrastructure.dto

import com.google.gson.annotations.SerializedName

data class QuestionSubjects(
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("state")
    val state: String
)
