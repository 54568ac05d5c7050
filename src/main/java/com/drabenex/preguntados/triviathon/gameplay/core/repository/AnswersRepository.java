/*
 * Holds Answer objects: add stores one, findLast and findAll read them back, and isEmpty and clear
 * manage the store.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;

import java.util.List;

public interface AnswersRepository {

    void add(Answer answer);

    Answer findLast();

    List<Answer> findAll();

    boolean isEmpty();

    void clear();
}
