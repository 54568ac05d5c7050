package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;
import java.util.List;

/**
 * One spin of the wheel in a game's turn, with the questions it brings.
 */
public class SpinDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<SpinQuestionDTO> questions;

    public List<SpinQuestionDTO> getQuestions() {
        return questions;
    }
}
