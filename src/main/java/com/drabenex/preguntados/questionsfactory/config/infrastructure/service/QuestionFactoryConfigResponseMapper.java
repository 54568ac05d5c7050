package com.drabenex.preguntados.questionsfactory.config.infrastructure.service;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.DefaultGetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.QuestionFactoryConfigResponse;

import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Stateless converter from the server config response to DefaultGetQuestionFactoryConfig, so one
 * shared INSTANCE is enough.
 */
final class QuestionFactoryConfigResponseMapper<T, R> implements n_2 {
    public static final QuestionFactoryConfigResponseMapper INSTANCE = new QuestionFactoryConfigResponseMapper();

    QuestionFactoryConfigResponseMapper() {
    }

    public final DefaultGetQuestionFactoryConfig apply(QuestionFactoryConfigResponse it) {
        m_2.c(it, "it");
        return new DefaultGetQuestionFactoryConfig(it);
    }

    /**
     * Untyped entry point. Any argument that is not a QuestionFactoryConfigResponse throws
     * ClassCastException here.
     */
    @Override
    public Object apply(Object o) {
        return apply((QuestionFactoryConfigResponse) o);
    }
}
