/*
 * Wraps the question repository's next-question lookup in a Single, so callers get either a
 * question or an error signal.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.question.QuestionRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Callable;

public final class GetQuestion {

    private final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        Intrinsics.checkParameterIsNotNull(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    /**
     * The lookup is deferred: nothing is read until subscription, and each subscription asks the
     * repository again, so re-subscribing can yield a different question.
     */
    public final Single<Question> build() {
        // Fails with NoQuestionRemainingException when the repository has no next question
        Single<Question> single = Single.fromCallable(new Callable<Question>() {
            @Override
            public final Question call() throws Exception {
                // Each failure gets a fresh exception from the shared supplier.
                return GetQuestion.this.questionRepository.findNextQuestion().orElseThrow(NoQuestionRemaining.INSTANCE);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  \u2026s remaining\") }\n        }");
        return single;
    }
}
