/*
 * Holds an already fetched config response. On build it turns the response into a
 * QuestionFactoryConfiguration, passing every language code through SupportedLanguagesFilter so
 * that codes Language.get cannot resolve never reach the model.
 */
package com.drabenex.preguntados.questionfactory.config.domain.actions;

import com.drabenex.preguntados.questionfactory.config.domain.model.DefaultQuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.domain.model.SupportedLanguagesFilter;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigResponse;

import io.reactivex.Single;

public class DefaultGetQuestionFactoryConfig implements GetQuestionFactoryConfig {

    private final QuestionFactoryConfigResponse questionFactoryConfig;
    private final SupportedLanguagesFilter languagesFilter;

    public DefaultGetQuestionFactoryConfig(QuestionFactoryConfigResponse questionFactoryConfig) {
        this.questionFactoryConfig = questionFactoryConfig;
        this.languagesFilter = new SupportedLanguagesFilter();
    }

    /**
     * The countries map, the source and target lists and the recommended language are filtered or
     * replaced. Categories and both question-settings values pass through unchanged.
     */
    private QuestionFactoryConfiguration createConfiguration() {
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
        // Single.just takes a value already computed, so filtering runs when build is called. Any
        // exception is thrown from build rather than delivered as onError, and each call creates a
        // new configuration.
        return Single.just(createConfiguration());
    }

}
