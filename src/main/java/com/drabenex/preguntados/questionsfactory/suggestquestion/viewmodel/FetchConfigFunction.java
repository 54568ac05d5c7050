package com.drabenex.preguntados.questionsfactory.suggestquestion.viewmodel;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;

import k.a.c0;
import k.a.l0.n_2;

import m.f0.d.m_2;

/**
 * Stateless, so one shared INSTANCE serves every pipeline. Each GetQuestionFactoryConfig maps to
 * the result of its build().
 */
final class FetchConfigFunction<T, R> implements n_2 {
    public static final FetchConfigFunction INSTANCE = new FetchConfigFunction<>();

    public final c0<QuestionFactoryConfiguration> apply(GetQuestionFactoryConfig it) {
        m_2.c(it, "it");
        return it.build();
    }

    @Override
    public Object apply(Object it) {
        // Untyped entry point that casts its input. Anything other than a GetQuestionFactoryConfig
        // throws ClassCastException.
        return apply((GetQuestionFactoryConfig) it);
    }
}
