/*
 * Adapts a GetQuestionFactoryConfig into the Single that builds its configuration, so that it can
 * be passed to an RxJava flatMap; QuestionFactoryViewModel uses the shared INSTANCE right after
 * fetching the config action.
 */
package com.drabenex.preguntados.questionsfactory.viewmodel;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;

import io.reactivex.Single;
import io.reactivex.functions.Function;

final class ConfigBuildMapper implements Function<GetQuestionFactoryConfig, Single<QuestionFactoryConfiguration>> {
    public static final ConfigBuildMapper INSTANCE = new ConfigBuildMapper();

    ConfigBuildMapper() {
    }

    @Override
    public final Single<QuestionFactoryConfiguration> apply(GetQuestionFactoryConfig getQuestionFactoryConfig) {
        return getQuestionFactoryConfig.build();
    }
}
