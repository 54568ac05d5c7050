/*
 * Turns an already fetched config response into the domain configuration, exposed as a Single. The
 * language-related fields are narrowed by a SupportedLanguagesFilter, while categories and
 * question settings are copied through unchanged.
 */
package com.drabenex.preguntados.questionsfactory.config.domain.actions;

import com.drabenex.preguntados.questionsfactory.config.domain.model.DefaultQuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.domain.model.SupportedLanguagesFilter;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.QuestionFactoryConfigResponse;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public final class DefaultGetQuestionFactoryConfig implements GetQuestionFactoryConfig {
    /**
     * Holds the response given at construction; every build reads from this same response.
     */
    private final QuestionFactoryConfigResponse questionFactoryConfig;
    /**
     * Supplies the per-country, per-list and recommended-language narrowing used in the mapping
     * below.
     */
    private final SupportedLanguagesFilter languagesFilter = new SupportedLanguagesFilter();

    public DefaultGetQuestionFactoryConfig(QuestionFactoryConfigResponse questionFactoryConfig) {
        this.questionFactoryConfig = questionFactoryConfig;
    }

    /**
     * Only the countries-per-language, source, target and recommended fields pass through the
     * filter. The constructor arguments follow that order, so swapping two filtered lists of the
     * same type would still compile.
     */
    private final DefaultQuestionFactoryConfiguration toQuestionFactoryConfig() {
        return new DefaultQuestionFactoryConfiguration(
                languagesFilter.filterLanguagesPerCountry(questionFactoryConfig.getCountriesPerLanguage()),
                questionFactoryConfig.getCategories(),
                languagesFilter.filterLanguages(questionFactoryConfig.getSourceLanguages()),
                languagesFilter.filterLanguages(questionFactoryConfig.getTargetLanguages()),
                languagesFilter.filterRecommendedLanguage(questionFactoryConfig.getRecommendedLanguage()),
                questionFactoryConfig.getDefaultQuestionSettings(),
                questionFactoryConfig.getQuestionSettingsPerLanguage());
    }

    @Override
    public Single<QuestionFactoryConfiguration> build() {
        // fromCallable holds off the mapping until someone subscribes, runs it again on each
        // subscription, and turns an exception thrown during the mapping into an onError signal.
        Single single = Single.fromCallable(new Callable() {
            @Override
            public final DefaultQuestionFactoryConfiguration call() {
                return DefaultGetQuestionFactoryConfig.this.toQuestionFactoryConfig();
            }
        });
        return single;
    }
}
