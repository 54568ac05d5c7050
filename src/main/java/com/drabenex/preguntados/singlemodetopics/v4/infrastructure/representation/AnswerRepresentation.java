/*
 * One answer as Gson writes it, with each field under its snake_case key. The fields are final and
 * have no getters, so Gson's reflection is the only reader. Both ids are sent as JSON numbers.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One answer of the answers request body (AnswersRepresentation).
 */
public class AnswerRepresentation {

    /**
     * Declared long, so an Int index is widened when the answer is built.
     */
    @SerializedName("index")
    private final long index;

    @SerializedName("question_id")
    private final long questionId;

    @SerializedName("second_chance_used")
    private final boolean secondChanceUsed;

    @SerializedName("extra_chance_used")
    private final boolean extraChanceUsed;

    /**
     * Power-ups go out as names in a JSON array; a null list is left out under Gson's default null
     * handling.
     */
    @SerializedName("power_ups")
    private final List<String> usedPowerUps;

    public AnswerRepresentation(long index, long questionId, boolean secondChanceUsed, boolean extraChanceUsed,
                                List<String> usedPowerUps) {
        this.index = index;
        this.questionId = questionId;
        this.secondChanceUsed = secondChanceUsed;
        this.extraChanceUsed = extraChanceUsed;
        this.usedPowerUps = usedPowerUps;
    }
}
