/*
 * Stores Answer values with add, an emptiness check, reading all or the last one, and clearing.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.repository;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;

import java.util.List;

public interface AnswersRepository {

    void add(Answer answer);

    boolean isEmpty();

    List<Answer> findAll();

    void clear();

    Answer findLast();
}
