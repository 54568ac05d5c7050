/*
 * Gson data holder summarising one round: the question, its category string and the answers
 * summary, each read from its JSON key and returned by plain getters.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class RoundSummaryResponse {

    @SerializedName("question")
    private BattleQuestionDTO battleQuestionDto;

    @SerializedName("question_category")
    private String questionCategory;

    /**
     * Stays null when the JSON has no "answers" key, so callers must check it before use.
     */
    @SerializedName("answers")
    private AnswersSummaryResponse answersSummaryResponse;

    public BattleQuestionDTO getBattleQuestionDto() {
        return battleQuestionDto;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public AnswersSummaryResponse getAnswersSummaryResponse() {
        return answersSummaryResponse;
    }


}
