package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.ads.v2.infrastructure.AdSpacesResponse;
import com.drabenex.preguntados.datasource.dto.enums.SpinType;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.io.Serializable;
import java.util.List;

/**
 * One spin of the wheel in a game's turn, with the questions it brings.
 */
public class SpinDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private SpinType type;
    private List<SpinQuestionDTO> questions;
    private boolean secondChance;
    private AdSpacesResponse adSpaces;
    private ExtraChanceDTO extraChanceInfo;
    private int performance;
    private boolean worst;

    public SpinType getType() {
        return type;
    }

    public List<SpinQuestionDTO> getQuestions() {
        return questions;
    }

    public boolean hasSecondChance() {
        return secondChance;
    }

    /**
     * The ad spaces that sponsor this spin; null when none does.
     */
    public AdSpacesResponse adSpaces() {
        return adSpaces;
    }

    public ExtraChanceDTO getExtraChanceInfo() {
        return extraChanceInfo;
    }

    /**
     * The player's percentage of right answers in this spin's category.
     */
    public int getPerformance() {
        return performance;
    }

    /**
     * True when this spin's category is the player's worst one.
     */
    public boolean isWorst() {
        return worst;
    }

    /**
     * A classic spin brings one question: the first of the list.
     */
    public QuestionDTO getClassicQuestion() {
        return questions.get(0).getQuestion();
    }

    public QuestionDTO getClassicPowerUpQuestion() {
        return questions.get(0).getPowerupQuestion();
    }

    public QuestionDTO getClassicBackupQuestion() {
        return questions.get(0).getBackupQuestion();
    }

    /**
     * A crown spin brings a question per category: the one of the given category.
     */
    public QuestionDTO questionFor(QuestionCategory category) {
        return spinQuestionFor(category).getQuestion();
    }

    public QuestionDTO backupQuestionFor(QuestionCategory category) {
        return spinQuestionFor(category).getBackupQuestion();
    }

    /**
     * The first spin question whose question has the category; the first of all when none has it.
     */
    private SpinQuestionDTO spinQuestionFor(QuestionCategory category) {
        for (SpinQuestionDTO spinQuestion : questions) {
            if (spinQuestion.getQuestion() != null && category != null && category.equals(spinQuestion.getQuestion().getCategory())) {
                return spinQuestion;
            }
        }
        return questions.get(0);
    }
}
