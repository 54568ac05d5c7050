/*
 * Stores a list of questions and hands out the next one as an Optional that may be empty; clear
 * drops them.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.repository;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;

import com.annimon.stream.Optional;

import java.util.List;

public interface QuestionRepository {

    void put(List<Question> questions);

    Optional<Question> findNextQuestion();

    void clear();
}
