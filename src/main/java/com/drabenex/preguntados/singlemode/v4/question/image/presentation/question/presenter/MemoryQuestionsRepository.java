/*
 * Keeps questions in memory as a first-in, first-out queue: put appends a batch to the end, and
 * findNextQuestion removes and returns the head, or an empty Optional once the list is exhausted.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.QuestionRepository;

import com.annimon.stream.Optional;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MemoryQuestionsRepository implements QuestionRepository {

    private List<Question> questions = new ArrayList<>();

    @Override
    public void clear() {
        questions.clear();
    }

    @Override
    public Optional<Question> findNextQuestion() {
        if (questions.isEmpty()) {
            return Optional.empty();
        }
        Question question = questions.get(0);
        // Removing the head hands each question out only once.
        questions.remove(0);
        return Optional.of(question);
    }

    @Override
    public void put(List<Question> questionList) {
        questions.addAll(CollectionsKt.toMutableList(questionList));
    }
}
