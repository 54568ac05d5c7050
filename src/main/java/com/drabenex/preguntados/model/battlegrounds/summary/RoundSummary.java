package com.drabenex.preguntados.model.battlegrounds.summary;

import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestion;

/**
 * One played round of a finished battle: its question, the right answer and each player's answer
 * (the user's is null when the time ran out).
 */
public class RoundSummary {

    private final String questionCategory;
    private final BattleQuestion question;
    private final int correctAnswerId;
    private final Integer userAnswerId;
    private final int opponentAnswerId;

    public RoundSummary(String questionCategory, BattleQuestion question, int correctAnswerId,
                        Integer userAnswerId, int opponentAnswerId) {
        this.questionCategory = questionCategory;
        this.question = question;
        this.correctAnswerId = correctAnswerId;
        this.userAnswerId = userAnswerId;
        this.opponentAnswerId = opponentAnswerId;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public BattleQuestion getQuestion() {
        return question;
    }

    public int getCorrectAnswerId() {
        return correctAnswerId;
    }

    public Integer getUserAnswerId() {
        return userAnswerId;
    }

    public int getOpponentAnswerId() {
        return opponentAnswerId;
    }
}
