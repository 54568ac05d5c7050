package com.drabenex.preguntados.questionfactory.config.infrastructure.repository;

import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;

import e.b.b_2;
import e.b.k;

/**
 * The in-memory implementation holds null until the first put, so get may find nothing stored yet.
 */
public interface QuestionFactoryConfigRepository {
    // get question factory configuration.
    // @returns a maybe.
    k<QuestionFactoryConfiguration> get();

    // put question factory configuration.
    // @param questionFactoryConfiguration.
    // @returns a completable.
    b_2 put(QuestionFactoryConfiguration questionFactoryConfiguration);
}
