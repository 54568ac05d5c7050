/*
 * Uses a feature toggle to choose where the question factory configuration action comes from, and
 * returns it as a Single. When the toggle is on, the action wraps the settings fetched from the
 * data source. Otherwise the disk-backed action from OldQuestionFactoryConfigInstanceProvider is
 * wrapped in a Single that already holds it.
 */
package com.drabenex.preguntados.questionfactory.config.infrastructure;

import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.questionfactory.config.domain.actions.DefaultGetQuestionFactoryConfig;
import com.drabenex.preguntados.questionfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;

import io.reactivex.Single;

public class QuestionFactoryConfigInstanceProvider {
    private static final String NEW_FACTORY_ENDPOINT_TOGGLE = "is_new_factory_question_endpoint_enabled";

    /**
     * Read once when the class is initialized, so every provide call asks the same toggles
     * service.
     */
    private static final TogglesService togglesService = TogglesModule.getTogglesService();

    public static Single<GetQuestionFactoryConfig> provide() {
        Single<GetQuestionFactoryConfig> observable;
        // The toggle is checked on each call, so a changed toggle affects the next provide.
        if (togglesService.find(NEW_FACTORY_ENDPOINT_TOGGLE, false).isEnabled()) {
            observable = PreguntadosDataSourceFactory.provideDataSource()
                    .getFactoryQuestionSettings()
                    .map(response -> new DefaultGetQuestionFactoryConfig(response));
        } else {
            GetQuestionFactoryConfig oldGetQuestionFactoryConfig = OldQuestionFactoryConfigInstanceProvider.provide();
            // Single.just holds the action built now, so every subscriber gets this same object
            // without further work.
            observable = Single.just(oldGetQuestionFactoryConfig);
        }
        return observable;
    }
}
