/*
 * Keeps the answers given so far in memory, in the order they were added. findAll returns a new
 * list copied by Kotlin's toList, so later add or clear calls do not change a list that was
 * already returned.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.repository.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InMemoryAnswers implements AnswersRepository {

    private final List<Answer> answers = new ArrayList<>();

    @Override
    public void add(Answer answer) {
        this.answers.add(answer);
    }

    @Override
    public List<Answer> findAll() {
        return CollectionsKt.toList(this.answers);
    }

    @Override
    public Answer findLast() {
        // An empty list returns null without calling last.
        return this.answers.isEmpty() ? null : CollectionsKt.last(this.answers);
    }

    @Override
    public boolean isEmpty() {
        return this.answers.isEmpty();
    }

    @Override
    public void clear() {
        // After clear, findLast returns null and isEmpty returns true until the next add.
        this.answers.clear();
    }
}
