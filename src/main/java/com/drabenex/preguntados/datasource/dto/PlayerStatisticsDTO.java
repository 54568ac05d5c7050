/*
 * Carries one player's answer and win counts for a classic game; StatisticsDTO holds one instance
 * per player number, and this class exposes its fields only through getters.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One player's figures in a classic game: answers, characters (crowns) and challenges won, and the answers by
 * category.
 */
public class PlayerStatisticsDTO implements Serializable {

    private static final long serialVersionUID = 1L;
    private int correctAnswers;
    private int incorrectAnswers;
    /**
     * Kept as its own count rather than summed from the correct and incorrect answers.
     */
    private int questionsAnswered;
    private int crownsWon;
    private int challengesWon;
    private List<CategoryQuestionDTO> categoryQuestions;

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getIncorrectAnswers() {
        return incorrectAnswers;
    }

    public int getQuestionsAnswered() {
        return questionsAnswered;
    }

    public int getCrownsWon() {
        return crownsWon;
    }

    public int getChallengesWon() {
        return challengesWon;
    }

    /**
     * Returns the stored list itself, which stays null when absent.
     */
    public List<CategoryQuestionDTO> getCategoryQuestions() {
        return categoryQuestions;
    }
}
