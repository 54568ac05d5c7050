package com.drabenex.preguntados.singlemode.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.repository.AnswersRepository;

import java.util.ArrayList;
import java.util.List;

import l.a0.i_2;

/**
 * Keeps answers in insertion order in memory. Nothing is persisted, and clear empties the list.
 */
public final class InMemoryAnswers implements AnswersRepository {

    private final List<Answer> answers = new ArrayList<>();

    @Override
    public void add(Answer answer) {
        this.answers.add(answer);
    }

    @Override
    public List<Answer> findAll() {
        return i_2.k(this.answers);
    }

    @Override
    public Answer findLast() {
        // An empty list returns null without calling f.
        return this.answers.isEmpty() ? null : i_2.f(this.answers);
    }

    @Override
    public boolean isEmpty() {
        return this.answers.isEmpty();
    }

    @Override
    public void clear() {
        this.answers.clear();
    }
}
