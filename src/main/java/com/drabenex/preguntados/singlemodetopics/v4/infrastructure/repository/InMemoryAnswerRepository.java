/*
 * Holds answers in memory in the order they were added, until clear empties the list.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InMemoryAnswerRepository implements AnswersRepository {

    private final List<Answer> answers;

    public InMemoryAnswerRepository() {
        this.answers = new ArrayList<>();
    }

    @Override
    public void add(Answer answer) {
        answers.add(answer);
    }

    @Override
    public Answer findLast() {
        // Returns null when no answer exists, because last() on an empty list would throw.
        return answers.isEmpty() ? null : CollectionsKt.last(answers);
    }

    @Override
    public List<Answer> findAll() {
        // Hands out a new list each time, so callers that change the returned list do not alter
        // the stored answers.
        return CollectionsKt.toMutableList(answers);
    }

    @Override
    public boolean isEmpty() {
        return answers.isEmpty();
    }

    @Override
    public void clear() {
        answers.clear();
    }
}
