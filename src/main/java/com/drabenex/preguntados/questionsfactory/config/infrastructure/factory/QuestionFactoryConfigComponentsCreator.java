/*
 * Builds the fetch-configuration action through a Retrofit service and one shared cache, and is
 * reachable through a singleton instance.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionFactoryConfigApiService;
import com.drabenex.preguntados.questionsfactory.infrastructure.factory.QuestionsFactoryRetrofitServiceCreator;

public final class QuestionFactoryConfigComponentsCreator {
    public static final QuestionFactoryConfigComponentsCreator INSTANCE = new QuestionFactoryConfigComponentsCreator();
    /**
     * Static, so every action created here shares this cache for the life of the process, and a
     * configuration saved by one fetch is visible to later ones.
     */
    private static final FactoryConfigRepository cache = new CachedFactoryConfig();

    private QuestionFactoryConfigComponentsCreator() {
    }

    /**
     * A new action and API service are created on every call, while the cache they use is the
     * shared one above.
     */
    public static final FetchQuestionFactoryConfig createFetchQuestionFactoryConfigAction(Context context) {
        return new FetchQuestionFactoryConfig(new QuestionFactoryConfigApiService(QuestionsFactoryRetrofitServiceCreator
                .create(context), cache));
    }
}
