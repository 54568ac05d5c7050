/*
 * Holds a batch of Questions. findNextQuestion returns an empty Optional when none is available,
 * and clear drops them.
 */
package com.drabenex.preguntados.singlemode.v3.core.repository;

import com.drabenex.preguntados.singlemode.v3.core.domain.Question;

import com.annimon.stream.Optional;

import java.util.List;

public interface QuestionRepository {

    void put(List<Question> questions);

    Optional<Question> findNextQuestion();

    void clear();
}
