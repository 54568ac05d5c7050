/*
 * Stores Answer objects and gives access to the last one, all of them, an emptiness test and
 * clearing.
 */
package com.drabenex.preguntados.singlemode.v3.core.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;

import java.util.List;

public interface AnswersRepository {

    void add(Answer answer);

    Answer findLast();

    void clear();

    List<Answer> findAll();

    boolean isEmpty();
}
