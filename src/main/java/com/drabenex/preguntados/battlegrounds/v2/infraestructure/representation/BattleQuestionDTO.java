/*
 * Gson-mapped question: type string, long id, text, and its answer options as
 * BattleQuestionAnswerDTO entries.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleQuestionDTO {

    @SerializedName("type")
    private String questionType;

    @SerializedName("id")
    private long questionId;

    @SerializedName("text")
    private String questionText;

    /**
     * Null when the JSON has no answers key; the getter returns this same list rather than a copy.
     */
    @SerializedName("answers")
    private List<BattleQuestionAnswerDTO> answers;

    public String getQuestionType() {
        return questionType;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getQuestionText() {
        return questionText;
    }

    public List<BattleQuestionAnswerDTO> getAnswers() {
        return answers;
    }
}
