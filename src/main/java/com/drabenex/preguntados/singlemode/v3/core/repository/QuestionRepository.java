package com.drabenex.preguntados.singlemode.v3.core.repository;

import com.drabenex.preguntados.singlemode.v3.core.domain.Question;

import h.c.a.i_2;

import java.util.List;

public interface QuestionRepository {

    /**
     * Takes a whole list, such as the output of QuestionFactory.createFrom.
     */
    void put(List<Question> questions);

    i_2<Question> findNextQuestion();

    void clear();
}
