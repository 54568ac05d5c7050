package com.drabenex.preguntados.questionfactory.config.infrastructure.repository;

import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;

import io.reactivex.Completable;
import io.reactivex.Maybe;

/**
 * The in-memory implementation holds null until the first put, so get may find nothing stored yet.
 */
public interface QuestionFactoryConfigRepository {
    // get question factory configuration.
    // @returns a maybe.
    Maybe<QuestionFactoryConfiguration> get();

    // put question factory configuration.
    // @param questionFactoryConfiguration.
    // @returns a completable.
    Completable put(QuestionFactoryConfiguration questionFactoryConfiguration);
}
