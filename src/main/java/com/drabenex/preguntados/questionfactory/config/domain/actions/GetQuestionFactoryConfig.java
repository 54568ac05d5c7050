/*
 * The contract for producing a QuestionFactoryConfiguration asynchronously as a Single.
 */
package com.drabenex.preguntados.questionfactory.config.domain.actions;

import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;

import io.reactivex.Single;

public interface GetQuestionFactoryConfig {
    Single<QuestionFactoryConfiguration> build();
}
