package com.drabenex.preguntados.triviathon.gameplay.core.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;

import h.c.a.i_2;

import java.util.List;

/**
 * put takes a whole batch of questions at once, and clear removes them.
 */
public interface QuestionRepository {

    void put(List<Question> list);

    i_2<Question> findNextQuestion();

    void clear();
}
