/*
 * A battle question with its id, type, text and answer options. The id is a long, the same type as
 * the questionId that BattleAnswerDTO posts. answers is null, not empty, when the JSON lacks that
 * key.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleQuestionDTO {

    @SerializedName("id")
    private long questionId;

    @SerializedName("type")
    private String questionType;

    @SerializedName("text")
    private String questionText;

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
