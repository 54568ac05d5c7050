/*
 * An RxJava Function singleton that wraps each fetched QuestionFactoryConfigResponse in a
 * DefaultGetQuestionFactoryConfig. The raw apply casts its argument and delegates to the typed
 * one.
 */
package com.drabenex.preguntados.questionfactory.config.domain.actions;

import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

// Maps a fetched config response to a GetQuestionFactoryConfig
final class ConfigResponseMapper<T, R> implements Function {
    public static final ConfigResponseMapper INSTANCE;

    public final DefaultGetQuestionFactoryConfig apply(QuestionFactoryConfigResponse it) {
        // Throws right away if the response is null, so no wrapper is ever built around a missing
        // response.
        Intrinsics.checkParameterIsNotNull(it, "it");
        return new DefaultGetQuestionFactoryConfig(it);
    }

    @Override
    public Object apply(Object o) {
        // Any argument that is not a QuestionFactoryConfigResponse throws ClassCastException here.
        return apply((QuestionFactoryConfigResponse) o);
    }

    static {
        ConfigResponseMapper mapper = new ConfigResponseMapper();
        INSTANCE = mapper;
    }
}
