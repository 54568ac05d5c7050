/*
 * Collects the answers given in a game, with access to the latest, all of them, and a reset.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer;

import java.util.List;

public interface AnswersRepository {

    void add(Answer answer);

    boolean isEmpty();

    Answer findLast();

    List<Answer> findAll();

    void clear();
}
