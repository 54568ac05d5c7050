package com.drabenex.preguntados.questionsfactory.config.infrastructure.factory;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;

import k.a.c0;

/**
 * Storage for the fetched configuration. isEmpty tells whether get has anything to return.
 */
public interface FactoryConfigRepository {
    c0<GetQuestionFactoryConfig> get();

    boolean isEmpty();

    void save(c0<GetQuestionFactoryConfig> configuration);
}
