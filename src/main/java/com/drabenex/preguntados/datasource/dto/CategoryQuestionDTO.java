/*
 * Holds one question category's right and wrong answer counts; with no setters, the fields are
 * filled only by reflective reading or Java deserialization.
 */
package com.drabenex.preguntados.datasource.dto;

import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;

import java.io.Serializable;

/**
 * Correct and incorrect answers of one question category.
 */
public class CategoryQuestionDTO implements Serializable {

    /**
     * A fixed serial version keeps serialized copies readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private QuestionCategory category;
    private int correct;
    private int incorrect;

    public QuestionCategory getCategory() {
        return category;
    }

    public int getCorrect() {
        return correct;
    }

    public int getIncorrect() {
        return incorrect;
    }
}
