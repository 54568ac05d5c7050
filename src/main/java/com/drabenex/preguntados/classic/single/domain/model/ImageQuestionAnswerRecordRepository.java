/*
 * Contract for a store that counts image-question answers: the total, correct and incorrect
 * counts, and the last result, a Boolean that may be null.
 */
package com.drabenex.preguntados.classic.single.domain.model;

public interface ImageQuestionAnswerRecordRepository {
    Boolean lastAnswer();

    int getImageQuestionsAmount();

    int amountCorrects();

    int amountIncorrect();

    void answered(boolean success);
}
