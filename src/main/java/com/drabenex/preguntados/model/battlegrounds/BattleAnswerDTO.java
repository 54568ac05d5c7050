/*
 * Body of sendRoundAnswer describing one answer: the question id, the chosen answer id, the time
 * taken and whether the timer ran out. The constructor sets these once and the class has no
 * getters.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

public class BattleAnswerDTO {

    @SerializedName("question_id")
    private long questionId;

    @SerializedName("answer_id")
    private int answerId;

    @SerializedName("time_spent")
    private int secondsSpent;

    @SerializedName("timed_out")
    private boolean timedOut;

    public BattleAnswerDTO(long questionId,
                           int answerId,
                           int secondsSpent,
                           boolean timedOut) {
        this.questionId = questionId;
        this.answerId = answerId;
        this.secondsSpent = secondsSpent;
        this.timedOut = timedOut;
    }
}
