/*
 * Store for the configuration Single: check isEmpty, then either get the saved one or save a new
 * one.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.factory;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;

import io.reactivex.Single;

public interface FactoryConfigRepository {
    Single<GetQuestionFactoryConfig> get();

    boolean isEmpty();

    void save(Single<GetQuestionFactoryConfig> configuration);
}
