/*
 * Keeps questions in an in-memory FIFO queue: put appends a batch at the tail, and
 * findNextQuestion removes and returns the head, giving an empty Optional once the queue runs out.
 * clear drops everything still queued.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import com.annimon.stream.Optional;
import com.drabenex.preguntados.singlemode.v3.core.domain.Question;
import com.drabenex.preguntados.singlemode.v3.core.repository.QuestionRepository;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MemoryQuestionsRepository implements QuestionRepository {

    private List<Question> questions = new ArrayList();

    public void clear() {
        this.questions.clear();
    }

    public Optional<Question> findNextQuestion() {
        if (this.questions.isEmpty()) {
            Optional<Question> empty = Optional.empty();
            Intrinsics.checkExpressionValueIsNotNull(empty, "Optional.empty()");
            return empty;
        }
        Question question = this.questions.get(0);
        // Removing the head hands each question out once; removal at index 0 shifts the rest of
        // the ArrayList down.
        this.questions.remove(0);
        Optional<Question> next = Optional.of(question);
        Intrinsics.checkExpressionValueIsNotNull(next, "Optional.of(question)");
        return next;
    }

    public void put(List<Question> list) {
        Intrinsics.checkParameterIsNotNull(list, "questionList");
        this.questions.addAll(CollectionsKt.toMutableList(list));
    }
}
