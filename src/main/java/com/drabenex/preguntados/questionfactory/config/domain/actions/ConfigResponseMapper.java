package com.drabenex.preguntados.questionfactory.config.domain.actions;

import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigResponse;

import e.b.j0.n;

import f.f0.d.m;

// Maps a fetched config response to a GetQuestionFactoryConfig
final class ConfigResponseMapper<T, R> implements n {
    /**
     * Stateless, so one shared instance serves every mapping.
     */
    public static final ConfigResponseMapper INSTANCE;

    public final DefaultGetQuestionFactoryConfig apply(QuestionFactoryConfigResponse it) {
        m.b(it, "it");
        return new DefaultGetQuestionFactoryConfig(it);
    }

    /**
     * Untyped entry point that forwards to the typed overload. Any argument that is not a
     * QuestionFactoryConfigResponse throws ClassCastException.
     */
    @Override
    public Object apply(Object o) {
        return apply((QuestionFactoryConfigResponse) o);
    }

    static {
        ConfigResponseMapper mapper = new ConfigResponseMapper();
        INSTANCE = mapper;
    }
}
