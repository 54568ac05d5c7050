/*
 * Result of sendRoundAnswer: the battle status, the result of the round just answered, the updated
 * score, the next question's category and data, a surprise flag and any reward. The next question
 * arrives as a list, the same shape as next_question in BattleDTO and CurrentBattleStatusDTO.
 * Object fields read null when their key is absent, and surpriseQuestion reads false.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BattleStatusUpdateDTO {

    @SerializedName("status")
    private String status;

    @SerializedName("round_result")
    private RoundResultDTO roundResult;

    @SerializedName("score")
    private BattleScoreDTO battleScoreDTO;

    @SerializedName("next_question_category")
    private String nextQuestionCategory;

    @SerializedName("next_question")
    private List<BattleQuestionDTO> battleQuestionDTOList;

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
        return battleScoreDTO;
    }

    public String getNextQuestionCategory() {
        return nextQuestionCategory;
    }

    public List<BattleQuestionDTO> getBattleQuestionDTOList() {
        return battleQuestionDTOList;
    }

    public boolean isSurpriseQuestion() {
        return surpriseQuestion;
    }

    public BattleRewardResponse getReward() {
        return reward;
    }
}
