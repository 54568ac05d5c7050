/*
 * Question store: put loads a batch, findNextQuestion gives the next one or may give an empty
 * Optional, and clear empties it.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;

import com.annimon.stream.Optional;

import java.util.List;

public interface QuestionRepository {

    void put(List<Question> questions);

    Optional<Question> findNextQuestion();

    void clear();

}
