/*
 * Question store: put loads a list, findNextQuestion returns an annimon Optional rather than null,
 * and clear resets it.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;

import com.annimon.stream.Optional;
import java.util.List;

public interface QuestionRepository {

    void put(List<Question> list);

    Optional<Question> findNextQuestion();

    void clear();
}
