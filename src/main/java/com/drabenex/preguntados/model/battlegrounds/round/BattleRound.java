package com.drabenex.preguntados.model.battlegrounds.round;

import com.drabenex.preguntados.model.battlegrounds.round.question.BattleQuestion;

import java.util.List;

/**
 * One round of a battle: the questions of a category; a surprise round shows its category late.
 */
public class BattleRound {

    private final String questionCategory;
    private final List<BattleQuestion> questions;
    private final boolean surprise;

    public BattleRound(String questionCategory, List<BattleQuestion> questions, boolean surprise) {
        this.questionCategory = questionCategory;
        this.questions = questions;
        this.surprise = surprise;
    }

    public String getQuestionCategory() {
        return questionCategory;
    }

    public List<BattleQuestion> getQuestions() {
        return questions;
    }

    public boolean isSurprise() {
        return surprise;
    }
}
