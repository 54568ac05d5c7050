package com.drabenex.preguntados.questionsfactory.config.domain.service;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;

import io.reactivex.Single;

/**
 * Hands back the configuration action wrapped in a Single.
 */
public interface QuestionFactoryConfigService {
    Single<GetQuestionFactoryConfig> fetch();
}
