/*
 * Turns the question repository's next-question lookup into a Single. Because the lookup sits
 * inside fromCallable, it runs on each subscription, not when build is called. An empty result
 * becomes a NoQuestionRemainingException, which extends Throwable and not Exception, so
 * sneakyThrow rethrows it and the Single fails with it.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Question;
import com.drabenex.preguntados.singlemode.v4.question.image.core.repository.QuestionRepository;

import java.util.concurrent.Callable;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pull the next question available
 *
 */
public final class GetQuestion {
    private final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        Intrinsics.checkNotNullParameter(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    public final Single<Question> build() {
        Single c = Single.fromCallable(new Callable() {
            @Override
            public final Question call() {
                try {
                    // Each subscription takes the next question. When none remains, orElseThrow
                    // asks the shared supplier for the exception.
                    return GetQuestion.this.questionRepository.findNextQuestion().orElseThrow(NoQuestionRemainingSupplier.INSTANCE);
                } catch (Throwable thrown) {
                    // This throw is never reached because sneakyThrow throws first. Typing T as
                    // RuntimeException lets call compile with any Throwable.
                    throw GetQuestion.<RuntimeException>sneakyThrow(thrown);
                }
            }
        });
        Intrinsics.checkNotNullExpressionValue(c, "Single.fromCallable {\n  \u2026s remaining\") }\n        }");
        return c;
    }

    // The exception is a Throwable (not an Exception), which Callable.call cannot declare; it is
    // rethrown unchanged, so the Single fails with it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
