package com.drabenex.preguntados.singlemode.v4.question.image.core.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;

import h.c.a.i_2;

import java.util.List;

public interface QuestionRepository {

    /**
     * Takes a whole batch; findNextQuestion draws from what was put here.
     */
    void put(List<Question> questions);

    i_2<Question> findNextQuestion();

    void clear();

}
