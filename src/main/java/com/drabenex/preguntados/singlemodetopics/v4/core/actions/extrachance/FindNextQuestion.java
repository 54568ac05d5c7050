/*
 * Wraps the repository's synchronous next-question preview lookup in a Maybe, so a missing
 * question becomes an empty completion instead of a null value. The lookup runs on each
 * subscription, not when invoke is called.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions.extrachance;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.Question;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.question.QuestionRepository;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class FindNextQuestion {
    private final QuestionRepository questionRepository;

    public FindNextQuestion(QuestionRepository questionRepository) {
        Intrinsics.checkParameterIsNotNull(questionRepository, "questionRepository");

        this.questionRepository = questionRepository;
    }

    public final Maybe<Question> invoke() {
        Maybe<Question> maybe = Maybe.create(new MaybeOnSubscribe<Question>() {
            @Override
            public final void subscribe(MaybeEmitter<Question> emitter) {
                Intrinsics.checkParameterIsNotNull(emitter, "emitter");

                // The read happens at subscribe time, so each subscriber triggers a fresh
                // repository call on the subscribing thread.
                Question question = FindNextQuestion.this.questionRepository.findNextQuestionPreview();
                if (question != null) {
                    emitter.onSuccess(question);
                } else {
                    // With no preview available, the Maybe completes empty so that callers can
                    // chain switchIfEmpty to a fallback.
                    emitter.onComplete();
                }
            }
        });

        Intrinsics.checkExpressionValueIsNotNull(maybe, "Maybe.create { emitter -…er.onComplete()\n        }");
        return maybe;
    }
}
