/*
 * Snapshot of the player's current battle as emitted by requestCurrentBattle: id, opponent,
 * question count, time per question, status, score, current round, the next question and a history
 * of past rounds. Its fields overlap BattleDTO and BattleStatusUpdateDTO under the same JSON keys.
 */
package com.drabenex.preguntados.model.battlegrounds;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CurrentBattleStatusDTO {

    @SerializedName("id")
    private long id;

    @SerializedName("opponent")
    private BattleOpponentDTO opponent;

    @SerializedName("total_questions")
    private int totalQuestions;

    @SerializedName("question_time")
    private int secondsToAnswer;

    @SerializedName("status")
    private String status;

    @SerializedName("score")
    private BattleScoreDTO battleScore;

    /**
     * An int, so it reads 0 when the key is missing.
     */
    @SerializedName("current_round")
    private int currentRound;

    @SerializedName("next_question_category")
    private String nextQuestionCategory;

    @SerializedName("next_question")
    private List<BattleQuestionDTO> nextQuestionList;

    /**
     * Past rounds as RoundResultDTO, the same type that round_result holds in each
     * BattleStatusUpdateDTO; null when absent.
     */
    @SerializedName("answer_history")
    private List<RoundResultDTO> answerHistory;

    @SerializedName("surprise_question")
    private boolean surpriseQuestion;

    public long getId() {
        return id;
    }

    public BattleOpponentDTO getOpponent() {
        return opponent;
    }

    public int getTotalQuestions() {
        return totalQuestions;
    }

    public int getSecondsToAnswer() {
        return secondsToAnswer;
    }

    public String getStatus() {
        return status;
    }

    public BattleScoreDTO getBattleScore() {
        return battleScore;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public String getNextQuestionCategory() {
        return nextQuestionCategory;
    }

    public boolean isSurpriseQuestion() {
        return surpriseQuestion;
    }

    public List<BattleQuestionDTO> getNextQuestionList() {
        return nextQuestionList;
    }

    public List<RoundResultDTO> getAnswerHistory() {
        return answerHistory;
    }
}
