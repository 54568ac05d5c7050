/*
 * Contract for an answer store: append answers, read all or only the latest, test whether it is
 * empty, and clear it.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;

import java.util.List;

public interface AnswersRepository {

    void add(Answer answer);

    List<Answer> findAll();

    Answer findLast();

    boolean isEmpty();

    void clear();

}
