/*
 * Accumulates question results in insertion order, in one list that lives as long as the
 * repository; clear empties it for reuse.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.QuestionResult;
import com.drabenex.preguntados.teamrush.v1.core.repository.PlayerAnsweredQuestionsRepository;

import java.util.ArrayList;
import java.util.List;

public final class InMemoryPlayerAnsweredQuestionsRepository implements PlayerAnsweredQuestionsRepository {
    private final List<QuestionResult> answeredQuestions = new ArrayList<>();

    @Override
    public void clear() {
        this.answeredQuestions.clear();
    }

    @Override
    public List<QuestionResult> findAll() {
        // Returns the live list, not a copy, so callers see later puts and clears, and any change
        // they make alters the stored results.
        return this.answeredQuestions;
    }

    @Override
    public void put(QuestionResult questionResult) {
        this.answeredQuestions.add(questionResult);
    }
}
