/*
 * A contract for lazily producing the domain question-factory configuration as an RxJava Single.
 */
package com.drabenex.preguntados.questionsfactory.config.domain.actions;

import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;

import io.reactivex.Single;

public interface GetQuestionFactoryConfig {
    Single<QuestionFactoryConfiguration> build();
}
