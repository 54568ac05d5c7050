package com.drabenex.preguntados.singlemodetopics.v3.core.domain.question;

import d.c.a.i_2;

import java.util.List;

/**
 * Holds the questions given to put; clear removes them all.
 */
public interface QuestionRepository {
    i_2<Question> findNextQuestion();

    void put(List<Question> listOfQuestions);

    void clear();

}
