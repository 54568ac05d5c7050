/*
 * Returns a Single that, on subscription, takes the next question from the question repository or
 * fails with NoQuestionRemainingException when none is left.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Question;
import com.drabenex.preguntados.triviathon.gameplay.core.repository.QuestionRepository;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.exceptions.NoQuestionRemainingException;
import kotlin.jvm.internal.Intrinsics;
public final class GetQuestion {

    private final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        Intrinsics.checkParameterIsNotNull(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    public final Single<Question> build() {
        // fromCallable defers the lookup to subscription, so each subscription performs its own
        // lookup.
        Single<Question> single = Single.fromCallable(new Callable() {
            public final Question call() throws Exception {
                try {
                    // An empty result becomes NoQuestionRemainingException with the message "no
                    // questions remaining". It is rethrown unchanged, so the subscriber receives
                    // it through onError.
                    return questionRepository.findNextQuestion().orElseThrow(NoQuestionRemainingExceptionFactory.INSTANCE);
                } catch (NoQuestionRemainingException e) {
                    throw GetQuestion.<RuntimeException>sneakyThrow(e);
                }
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(single, "Single.fromCallable {\n  …s remaining\") }\n        }");
        return single;
    }

    // Rethrows the Throwable unchanged (fromCallable hands any Throwable to the subscriber).
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        // The unchecked cast lets the compiler treat the throw as type T, so the caller needs no
        // throws clause for it.
        throw (T) t;
    }
}
