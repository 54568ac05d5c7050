/*
 * Collection of answers that supports adding, listing all, reading the last, emptiness checks and
 * clearing.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer;

import java.util.List;

public interface AnswersRepository {
    void add(Answer answer);

    List<Answer> findAll();

    boolean isEmpty();

    void clear();

    Answer findLast();

}
