/*
 * Gson form of one answered question, mapping each field to its JSON name, such as question_id and
 * power_ups. Values are set in the constructor and exposed through read accessors, and the list of
 * power-up names is kept as given.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.representation;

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

    /**
     * The accessor is named after the JSON flag and has no get or is prefix.
     */
    public boolean secondChanceUsed() {
        return secondChanceUsed;
    }
}
