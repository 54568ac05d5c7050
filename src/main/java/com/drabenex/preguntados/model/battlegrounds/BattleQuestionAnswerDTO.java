/*
 * One answer option of a battle question: an int id, which reads 0 when absent, and its text.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class BattleQuestionAnswerDTO {

    @SerializedName("id")
    private int answerId;

    @SerializedName("text")
    private String answerText;

    public int getAnswerId() {
        return answerId;
    }

    public String getAnswerText() {
        return answerText;
    }
}
