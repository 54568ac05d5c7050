package com.drabenex.preguntados.questionsfactory.config.domain.service;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;

import k.a.c0;

/**
 * Hands back the configuration action wrapped in c0.
 */
public interface QuestionFactoryConfigService {
    c0<GetQuestionFactoryConfig> fetch();
}
