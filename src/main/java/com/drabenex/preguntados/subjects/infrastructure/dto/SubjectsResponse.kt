/*
 * Wraps the subject list that Gson reads from the JSON key question_subjects.
 */
package com.drabenex.preguntados.subjects.infrastructure.dto

import com.google.gson.annotations.SerializedName

data class SubjectsResponse(
    @SerializedName("question_subjects")
    val question_subjects: List<QuestionSubjects>
)
