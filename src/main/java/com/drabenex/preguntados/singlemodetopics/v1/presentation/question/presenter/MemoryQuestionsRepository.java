/*
 * Keeps questions in memory as a first-in, first-out queue: put appends a batch, findNextQuestion
 * hands out and removes the head, and clear drops them all.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.question.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.QuestionRepository;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MemoryQuestionsRepository implements QuestionRepository {

    private List<Question> questions;

    public MemoryQuestionsRepository() {
        questions = new ArrayList<>();
    }

    @Override
    public void clear() {
        questions.clear();
    }

    @Override
    public Optional<Question> findNextQuestion() {
        // An empty queue yields an empty Optional rather than failing.
        if (questions.isEmpty())
            return Optional.empty();

        Question question = questions.get(0);
        // Removing the head means each question is handed out only once.
        questions.remove(0);
        return Optional.of(question);
    }

    @Override
    public void put(List<Question> questionList) {
        this.questions.addAll(CollectionsKt.toMutableList(questionList));
    }
}
