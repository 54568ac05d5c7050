/*
 * Turns the raw settings response into DefaultGetQuestionFactoryConfig so it can serve as an
 * RxJava map function. It holds no state, so the single INSTANCE is shared.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.service;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.DefaultGetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.QuestionFactoryConfigResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class QuestionFactoryConfigResponseMapper<T, R> implements Function {
    public static final QuestionFactoryConfigResponseMapper INSTANCE = new QuestionFactoryConfigResponseMapper();

    QuestionFactoryConfigResponseMapper() {
    }

    public final DefaultGetQuestionFactoryConfig apply(QuestionFactoryConfigResponse it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new DefaultGetQuestionFactoryConfig(it);
    }

    /**
     * RxJava calls this raw-typed entry point. It casts its argument, so any value that is not a
     * QuestionFactoryConfigResponse fails with a ClassCastException.
     */
    @Override
    public Object apply(Object questionFactoryConfigResponse) {
        return apply((QuestionFactoryConfigResponse) questionFactoryConfigResponse);
    }
}
