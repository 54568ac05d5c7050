/*
 * Fetches the question-factory config from the injected service and hands back the service's
 * Single unchanged.
 */
package com.drabenex.preguntados.questionsfactory.config.domain.actions;

import com.drabenex.preguntados.questionsfactory.config.domain.service.QuestionFactoryConfigService;

import io.reactivex.Single;

public final class FetchQuestionFactoryConfig {
    private final QuestionFactoryConfigService questionFactoryConfigApiService;

    /**
     * Each call asks the service again, and any caching or retrying is left to the service.
     */
    public final Single<GetQuestionFactoryConfig> invoke() {
        return questionFactoryConfigApiService.fetch();
    }

    public FetchQuestionFactoryConfig(QuestionFactoryConfigService questionFactoryConfigApiService) {
        this.questionFactoryConfigApiService = questionFactoryConfigApiService;
    }
}
