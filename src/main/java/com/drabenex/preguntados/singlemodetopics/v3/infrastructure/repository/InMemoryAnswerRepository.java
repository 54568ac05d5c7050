/*
 * Keeps a game's answers in memory in the order they were added, with reads of all answers, of the
 * last one, and of whether any exist, plus a clear that empties it.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.AnswersRepository;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class InMemoryAnswerRepository implements AnswersRepository {

    private final List<Answer> answers;

    public InMemoryAnswerRepository() {
        answers = new ArrayList<>();
    }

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
        // Returns a new list copy, so changes the caller makes to it do not touch the stored
        // answers.
        return CollectionsKt.toMutableList(answers);
    }

    @Override
    public Answer findLast() {
        // Checked first because the last-element helper throws on an empty list; an empty
        // repository yields null instead.
        return answers.isEmpty() ? null : CollectionsKt.last(answers);
    }

    @Override
    public boolean isEmpty() {
        return answers.isEmpty();
    }
}
