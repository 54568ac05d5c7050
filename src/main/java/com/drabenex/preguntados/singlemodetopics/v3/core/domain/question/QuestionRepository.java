/*
 * Stores a list of questions and hands them out through findNextQuestion as an Optional.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.question;

import com.annimon.stream.Optional;

import java.util.List;

public interface QuestionRepository {
    Optional<Question> findNextQuestion();

    void put(List<Question> listOfQuestions);

    void clear();

}
