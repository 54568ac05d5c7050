package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.datasource.dto.enums.SpinType;

import java.io.Serializable;
import java.util.List;

/**
 * One spin of the wheel in a game's turn, with the questions it brings.
 */
public class SpinDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private SpinType type;
    private List<SpinQuestionDTO> questions;

    public SpinType getType() {
        return type;
    }

    public List<SpinQuestionDTO> getQuestions() {
        return questions;
    }
}
