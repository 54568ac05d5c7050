package com.drabenex.preguntados.questionfactory.config.domain.actions;

import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;

import e.b.a0;

/**
 * Source of a question factory configuration.
 */
public interface GetQuestionFactoryConfig {
    a0<QuestionFactoryConfiguration> build();
}
