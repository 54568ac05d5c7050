/*
 * Gson-mapped snapshot of a battle under way: id, opponent, total questions, seconds per question,
 * status, score, current round, next question with its category and surprise flag, and answer
 * history. It combines the setup fields also found in BattleDTO with the status, score and
 * question fields of BattleStatusUpdateDTO. Nested objects and lists are null when their keys are
 * missing.
 */
package com.drabenex.preguntados.battlegrounds.v2.infraestructure.representation;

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
     * Primitive int, so it reads 0 when the key is absent.
     */
    @SerializedName("current_round")
    private int currentRound;

    @SerializedName("next_question_category")
    private String nextQuestionCategory;

    @SerializedName("surprise_question")
    private boolean surpriseQuestion;

    /**
     * Exposed as getNextQuestionList.
     */
    @SerializedName("next_question")
    private List<BattleQuestionDTO> nextQuestion;

    /**
     * Entries are RoundResultDTO, which hold only the correctness flags for player and opponent,
     * not the answers chosen.
     */
    @SerializedName("answer_history")
    private List<RoundResultDTO> answerHistory;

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
        return nextQuestion;
    }

    public List<RoundResultDTO> getAnswerHistory() {
        return answerHistory;
    }
}
