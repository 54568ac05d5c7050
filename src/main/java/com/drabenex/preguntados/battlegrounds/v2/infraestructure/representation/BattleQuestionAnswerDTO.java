/*
 * Gson-mapped answer option: a numeric id read from id and display text read from text, with no
 * setters.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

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
