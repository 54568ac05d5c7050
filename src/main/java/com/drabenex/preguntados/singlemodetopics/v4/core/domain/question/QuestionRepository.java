package com.drabenex.preguntados.singlemodetopics.v4.core.domain.question;

import h.c.a.i_2;

import java.util.List;

public interface QuestionRepository extends HasExtraChance {

    void put(List<Question> questions);

    i_2<Question> findNextQuestion();

    /**
     * The boxed Integer return allows null, so callers must handle a missing index.
     */
    Integer findCurrentQuestionIndex();

    void clear();
}
