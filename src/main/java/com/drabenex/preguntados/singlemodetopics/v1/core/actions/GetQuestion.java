/*
 * Builds a deferred Single that produces one Question through QuestionCallable, which receives
 * this instance.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Question;
import com.drabenex.preguntados.singlemodetopics.v1.core.repository.QuestionRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class GetQuestion {

    /**
     * Package-visible so code in this package that is given the instance, as QuestionCallable is,
     * can reach the repository.
     */
    final QuestionRepository questionRepository;

    public GetQuestion(QuestionRepository questionRepository) {
        Intrinsics.checkParameterIsNotNull(questionRepository, "questionRepository");
        this.questionRepository = questionRepository;
    }

    public final Single<Question> build() {
        // fromCallable runs the callable anew on each subscription, not when build is called; an
        // exception it throws becomes the Single's error.
        Single<Question> call = Single.fromCallable(new QuestionCallable(this));
        Intrinsics.checkExpressionValueIsNotNull(call, "Single.fromCallable {\n  \u2026s remaining\") }\n        }");
        return call;
    }
}
