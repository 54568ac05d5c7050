package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;

/**
 * A spin's question, with the question shown instead of it (backup) and the one a power-up swaps in.
 */
public class SpinQuestionDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private QuestionDTO question;
    private QuestionDTO backupQuestion;
    private QuestionDTO powerupQuestion;

    public QuestionDTO getQuestion() {
        return question;
    }

    public QuestionDTO getBackupQuestion() {
        return backupQuestion;
    }

    public QuestionDTO getPowerupQuestion() {
        return powerupQuestion;
    }
}
