/*
 * Keeps the answers of the current game in memory in the order they were added, until clear
 * empties them.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.AnswersRepository;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class InMemoryAnswers implements AnswersRepository {

    private final List<Answer> answers = new ArrayList<>();

    @Override
    public void add(Answer answer) {
        answers.add(answer);
    }

    @Override
    public void clear() {
        answers.clear();
    }

    @Override
    public List<Answer> findAll() {
        // Returns a new list copied from the store, so callers can modify it without changing what
        // this repository holds.
        return CollectionsKt.toMutableList(this.answers);
    }

    @Override
    public Answer findLast() {
        // An empty list returns null, so CollectionsKt.last is never called on an empty list.
        if (answers.isEmpty()) {
            return null;
        }
        return CollectionsKt.last(answers);
    }

    @Override
    public boolean isEmpty() {
        return answers.isEmpty();
    }
}
