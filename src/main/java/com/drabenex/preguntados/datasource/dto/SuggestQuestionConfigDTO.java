/*
 * Holds length limits for suggested questions and answers, read through Gson from
 * answers_max_size, answers_min_size, question_max_size and question_min_size. A key that is
 * absent from the JSON leaves its limit at 0. The values are read-only through getters.
 */
package com.drabenex.preguntados.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestQuestionConfigDTO implements Serializable {

    @SerializedName("answers_max_size")
    private int mAnswerMaxSize;

    @SerializedName("answers_min_size")
    private int mAnswerMinSize;

    @SerializedName("question_max_size")
    private int mQuestionMaxSize;

    @SerializedName("question_min_size")
    private int mQuestionMinSize;

    public int getAnswerMaxSize() {
        return mAnswerMaxSize;
    }

    public int getAnswerMinSize() {
        return mAnswerMinSize;
    }

    public int getQuestionMaxSize() {
        return mQuestionMaxSize;
    }

    public int getQuestionMinSize() {
        return mQuestionMinSize;
    }

}
