/*
 * Gson-mapped summary of one round: the question asked, its category string and the answer ids
 * chosen.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

public class RoundSummaryResponse {

    @SerializedName("question")
    private BattleQuestionDTO question;

    @SerializedName("question_category")
    private String questionCategory;

    /**
     * Holds answer ids only; the answer texts are in the question's answer list.
     */
    @SerializedName("answers")
    private AnswersSummaryResponse answers;

    public BattleQuestionDTO getBattleQuestionDto() {
        return question;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public AnswersSummaryResponse getAnswersSummaryResponse() {
        return answers;
    }
}
