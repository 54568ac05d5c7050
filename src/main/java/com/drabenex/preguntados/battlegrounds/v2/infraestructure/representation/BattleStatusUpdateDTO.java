/*
 * Gson-mapped update after a round: status string, result of the round, running score, the next
 * question with its category and surprise flag, and a reward. The nested round result, score and
 * reward, and the question list, are null whenever the JSON omits them, so callers must check
 * before reading.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleStatusUpdateDTO {

    @SerializedName("status")
    private String status;

    @SerializedName("round_result")
    private RoundResultDTO roundResult;

    @SerializedName("score")
    private BattleScoreDTO battleScore;

    @SerializedName("next_question_category")
    private String nextQuestionCategory;

    /**
     * Exposed as getBattleQuestionDTOList, a name that differs from the JSON key.
     */
    @SerializedName("next_question")
    private List<BattleQuestionDTO> nextQuestion;

    @SerializedName("surprise_question")
    private boolean surpriseQuestion;

    @SerializedName("reward")
    private BattleRewardResponse reward;

    public String getStatus() {
        return status;
    }

    public RoundResultDTO getRoundResult() {
        return roundResult;
    }

    public BattleScoreDTO getBattleScoreDTO() {
        return battleScore;
    }

    public String getNextQuestionCategory() {
        return nextQuestionCategory;
    }

    public List<BattleQuestionDTO> getBattleQuestionDTOList() {
        return nextQuestion;
    }

    public boolean isSurpriseQuestion() {
        return surpriseQuestion;
    }

    public BattleRewardResponse getReward() {
        return reward;
    }
}
