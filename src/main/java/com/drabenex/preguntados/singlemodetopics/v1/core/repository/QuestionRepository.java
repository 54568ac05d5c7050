package com.drabenex.preguntados.singlemodetopics.v1.core.repository;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;

import e.b.a.w;

import java.util.List;

/**
 * put stores a batch of questions, and clear removes them.
 */
public interface QuestionRepository {

    void put(List<Question> questions);

    w<Question> findNextQuestion();

    void clear();
}
