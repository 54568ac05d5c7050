/*
 * Stores the answers given so far in insertion order in a plain ArrayList without synchronization,
 * exposing add, clear, a snapshot of all answers and the latest one.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InMemoryAnswers implements AnswersRepository {
    private final List<Answer> answers = new ArrayList<>();

    @Override
    public void add(Answer answer) {
        Intrinsics.checkParameterIsNotNull(answer, "answer");
        this.answers.add(answer);
    }

    @Override
    public void clear() {
        this.answers.clear();
    }

    @Override
    public List<Answer> findAll() {
        // Returns a new list, so later add or clear calls do not change a list already handed out.
        return CollectionsKt.toList(this.answers);
    }

    @Override
    public Answer findLast() {
        // An empty store yields null rather than the NoSuchElementException that last() would
        // throw.
        return this.answers.isEmpty() ? null : CollectionsKt.last(this.answers);
    }

    @Override
    public boolean isEmpty() {
        return this.answers.isEmpty();
    }
}
