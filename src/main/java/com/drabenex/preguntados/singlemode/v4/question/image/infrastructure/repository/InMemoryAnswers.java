/*
 * Holds answers in memory in the order they were added, until clear is called.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InMemoryAnswers implements AnswersRepository {

    private final List<Answer> answers = new ArrayList();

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
        // Returns a copy, so callers cannot change the stored list, and later adds do not show up
        // in a list already returned.
        return CollectionsKt.toList(this.answers);
    }

    @Override
    public Answer findLast() {
        // Returns null when no answer has been added, rather than the exception last would throw
        // on an empty list.
        return this.answers.isEmpty() ? null : CollectionsKt.last(this.answers);
    }

    @Override
    public boolean isEmpty() {
        return this.answers.isEmpty();
    }
}
