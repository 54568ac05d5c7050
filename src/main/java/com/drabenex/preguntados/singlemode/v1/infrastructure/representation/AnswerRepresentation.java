/*
 * Gson body entry that pairs an answer index with its question id, written as index and
 * question_id.
 */
package com.drabenex.preguntados.singlemode.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

public class AnswerRepresentation {

    @SerializedName("index")
    private long index;

    @SerializedName("question_id")
    private long questionId;

    public AnswerRepresentation(long index, long questionId) {
        this.index = index;
        this.questionId = questionId;
    }
}
