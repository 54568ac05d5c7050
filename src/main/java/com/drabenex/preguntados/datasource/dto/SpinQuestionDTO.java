package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

/**
 * A spin's question, with the question shown instead of it (backup), the one a power-up swaps in and the one
 * a second chance brings.
 */
public class SpinQuestionDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private QuestionDTO question;
    private QuestionDTO backupQuestion;
    private QuestionDTO powerupQuestion;
    private QuestionDTO secondChanceQuestion;

    public QuestionDTO getQuestion() {
        return question;
    }

    public QuestionDTO getBackupQuestion() {
        return backupQuestion;
    }

    public QuestionDTO getPowerupQuestion() {
        return powerupQuestion;
    }

    /**
     * The question a second chance brings instead of this one.
     */
    public QuestionDTO getSecondChanceQuestion() {
        return secondChanceQuestion;
    }
}
