/*
 * Keeps questions in memory as a first-in, first-out queue: put appends a batch after whatever is
 * already stored, and findNextQuestion hands out and removes the oldest one.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.QuestionRepository;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class InMemoryQuestionRepository implements QuestionRepository {

    private List<Question> questions = new ArrayList<Question>();

    @Override
    public void clear() {
        questions.clear();
    }

    @Override
    public Optional<Question> findNextQuestion() {
        // An empty queue gives an empty Optional rather than an exception, so callers can tell the
        // questions have run out.
        if (questions.isEmpty()) {
            return Optional.empty();
        } else {
            Question question = questions.get(0);
            // Removing the head means each question is returned once; putting [a, b] then [c]
            // yields a, b, c, then empty.
            questions.remove(0);
            return Optional.of(question);
        }
    }

    @Override
    public void put(List<Question> questions) {
        // Appends a copy of the given list, so stored questions stay even if the caller later
        // changes its own list.
        this.questions.addAll(CollectionsKt.toList((Collection) questions));
    }
}
