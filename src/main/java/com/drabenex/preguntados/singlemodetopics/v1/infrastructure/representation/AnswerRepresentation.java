/*
 * One answered question as sent to the server: Gson writes the index, the question id, whether a
 * second chance was used and the names of the power-ups used, under the snake_case keys shown.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerRepresentation {
    @SerializedName("index")
    private long index;
    @SerializedName("question_id")
    private long questionId;
    @SerializedName("second_chance_used")
    private boolean secondChanceUsed;
    @SerializedName("power_ups")
    private List<String> usedPowerUps;

    public AnswerRepresentation(long index, long questionId, boolean secondChanceUsed, List<String> usedPowerUps) {
        this.index = index;
        this.questionId = questionId;
        this.secondChanceUsed = secondChanceUsed;
        this.usedPowerUps = usedPowerUps;
    }

    public long getIndex() {
        return index;
    }

    public long getQuestionId() {
        return questionId;
    }

    public List<String> getUsedPowerUps() {
        return usedPowerUps;
    }

    public boolean secondChanceUsed() {
        return secondChanceUsed;
    }
}
