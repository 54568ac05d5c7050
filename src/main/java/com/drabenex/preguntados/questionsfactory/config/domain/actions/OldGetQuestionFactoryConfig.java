/*
 * Builds the question factory configuration from the app config that the repository supplies. The
 * repository's Single is mapped so that each emitted config is turned into a
 * DefaultQuestionFactoryConfiguration. On the way, the language fields pass through
 * SupportedLanguagesFilter, while categories and size limits are copied unchanged.
 */
package com.drabenex.preguntados.questionsfactory.config.domain.actions;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.questionsfactory.config.domain.model.DefaultQuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionsfactory.config.domain.model.SupportedLanguagesFilter;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.QuestionFactoryConfigResponse;

import io.reactivex.Single;

@Deprecated
public class OldGetQuestionFactoryConfig implements GetQuestionFactoryConfig {

    private final SupportedLanguagesFilter languagesFilter;
    private AppConfigRepository appConfigRepository;

    public OldGetQuestionFactoryConfig(AppConfigRepository appConfigRepository) {
        this.appConfigRepository = appConfigRepository;
        // One filter instance is created per action and reused for every mapping.
        this.languagesFilter = new SupportedLanguagesFilter();
    }

    @Override
    public Single<QuestionFactoryConfiguration> build() {
        // Errors from the repository pass through unchanged. The mapping runs only when a config
        // is emitted.
        return appConfigRepository.build().map(this::toQuestionFactoryConfiguration);
    }

    /**
     * Reads the nested question factory response from the config DTO. Countries per language,
     * source and target languages, and the recommended language are filtered. Note the argument
     * order: question max size comes before min size, and answer min size comes before max size,
     * and this must match the constructor.
     */
    private QuestionFactoryConfiguration toQuestionFactoryConfiguration(final PreguntadosAppConfig config) {
        QuestionFactoryConfigResponse questionFactoryConfiguration = config.getConfigDTO().getQuestionFactoryConfiguration();

        return new DefaultQuestionFactoryConfiguration(
                languagesFilter.filterLanguagesPerCountry(questionFactoryConfiguration.getCountriesPerLanguage()),
                questionFactoryConfiguration.getCategories(),
                languagesFilter.filterLanguages(questionFactoryConfiguration.getSourceLanguages()),
                languagesFilter.filterLanguages(questionFactoryConfiguration.getTargetLanguages()),
                languagesFilter.filterRecommendedLanguage(questionFactoryConfiguration.getRecommendedLanguage()),
                questionFactoryConfiguration.getQuestionMaxSize(),
                questionFactoryConfiguration.getQuestionMinSize(),
                questionFactoryConfiguration.getAnswerMinSize(),
                questionFactoryConfiguration.getAnswerMaxSize());
    }
}
