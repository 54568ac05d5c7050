/*
 * Wraps the repository's next-question lookup in a Single. The Single fails when the repository
 * has nothing left.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionRepository;

import java.util.concurrent.Callable;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetQuestion {

    private final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        Intrinsics.checkParameterIsNotNull(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    /**
     * The lookup is deferred until subscription, and each subscription runs a fresh
     * findNextQuestion call.
     */
    public final Single<Question> build() {
        Single<Question> single = Single.fromCallable(new Callable<Question>() {
            @Override
            public final Question call() {
                // fails with NoQuestionRemainingException when no question is left
                try {
                    // The factory builds the exception only when the result is empty.
                    return GetQuestion.this.questionRepository.findNextQuestion().orElseThrow(NoQuestionRemainingExceptionFactory.INSTANCE);
                } catch (Throwable thrown) {
                    throw GetQuestion.<RuntimeException>sneakyThrow(thrown);
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  …s remaining\") }\n        }");
        return single;
    }

    // The exception is a Throwable (not an Exception), which Callable.call cannot declare; it is
    // rethrown unchanged, so the Single fails with it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
