/*
 * Builds the configuration from the question-factory section of the app config returned by
 * AppConfigRepository, not from a dedicated response. It applies the same language filtering as
 * DefaultGetQuestionFactoryConfig. It passes flat size values rather than settings objects, so the
 * result has no per-language overrides.
 */
package com.drabenex.preguntados.questionfactory.config.domain.actions;

import com.drabenex.preguntados.config.domain.PreguntadosAppConfig;
import com.drabenex.preguntados.config.domain.services.AppConfigRepository;
import com.drabenex.preguntados.questionfactory.config.domain.model.DefaultQuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.domain.model.QuestionFactoryConfiguration;
import com.drabenex.preguntados.questionfactory.config.domain.model.SupportedLanguagesFilter;
import com.drabenex.preguntados.questionfactory.config.infrastructure.QuestionFactoryConfigResponse;

import io.reactivex.Single;

@Deprecated
public class OldGetQuestionFactoryConfig implements GetQuestionFactoryConfig {

    private AppConfigRepository appConfigRepository;
    private final SupportedLanguagesFilter languagesFilter;

    public OldGetQuestionFactoryConfig(AppConfigRepository appConfigRepository) {
        this.appConfigRepository = appConfigRepository;
        this.languagesFilter = new SupportedLanguagesFilter();
    }

    private QuestionFactoryConfiguration createConfiguration(PreguntadosAppConfig appConfig) {
        // The response type is the same one DefaultGetQuestionFactoryConfig uses, here read out of
        // the app config DTO. Both builders therefore see the same fields.
        QuestionFactoryConfigResponse questionFactoryConfiguration = appConfig.getConfigDTO().getQuestionFactoryConfiguration();
        // The four sizes go to the nine-argument constructor in the order max question, min
        // question, min answer, max answer. That order must match the parameter order, because all
        // four are plain ints and a swap still compiles.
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

    @Override
    public Single<QuestionFactoryConfiguration> build() {
        // The repository result is turned into a Publisher and read back as a Single. The Single
        // signals an error if that publisher completes empty or emits more than one config.
        // Mapping runs per emitted config, so filtering happens on subscription.
        return Single.fromPublisher(appConfigRepository
                .build().toFlowable())
                .map(appConfig -> createConfiguration(appConfig));
    }

}
