/*
 * Gson body for one answer, serialized as index and question_id; the constructor's first argument
 * becomes index.
 */
package com.drabenex.preguntados.singlemode.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class AnswerRepresentation {
    @SerializedName("index")
    private long index;

    @SerializedName("question_id")
    private long questionId;


    public AnswerRepresentation(long value, long questionId) {
        this.index = value;
        this.questionId = questionId;
    }
}
