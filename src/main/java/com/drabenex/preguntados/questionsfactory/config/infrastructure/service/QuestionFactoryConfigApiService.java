/*
 * Gives the domain layer the question factory config by requesting the settings from the remote
 * service and mapping them into the domain type. The retrofit service supplies the raw response,
 * QuestionFactoryConfigResponseMapper converts it, and the repository keeps the shared state
 * between calls. Repeated calls to fetch() share one request until that request fails.
 */
package com.drabenex.preguntados.questionsfactory.config.infrastructure.service;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.service.QuestionFactoryConfigService;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.FactoryConfigRepository;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionFactoryConfigApiService implements QuestionFactoryConfigService {

    private final QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    private final FactoryConfigRepository cache;

    public QuestionFactoryConfigApiService(QuestionsFactoryRetrofitService questionsFactoryRetrofitService,
                                           FactoryConfigRepository cache) {
        Intrinsics.checkParameterIsNotNull(questionsFactoryRetrofitService, "questionsFactoryRetrofitService");
        Intrinsics.checkParameterIsNotNull(cache, "cache");
        this.questionsFactoryRetrofitService = questionsFactoryRetrofitService;
        this.cache = cache;
    }

    private final Single<GetQuestionFactoryConfig> fetchRemoteConfig() {
        Single<GetQuestionFactoryConfig> config = questionsFactoryRetrofitService.getFactoryQuestionSettings()
                .map(QuestionFactoryConfigResponseMapper.INSTANCE);
        Intrinsics.checkExpressionValueIsNotNull(config, "questionsFactoryRetrofit…estionFactoryConfig(it) }");
        return config;
    }

    @Override
    public Single<GetQuestionFactoryConfig> fetch() {
        Single<GetQuestionFactoryConfig> configuration;

        // The repository stores the cached Single itself, not a resolved config, so later calls get back that
        // same stored object. A failed request empties it again, so the next call asks the server anew.
        if (cache.isEmpty()) {
            // The Single is saved before anyone subscribes, so calls made while the request is
            // still running also get it back. cache() replays one result to every subscriber
            // instead of starting a new call. doOnError sits upstream of cache, so the repository
            // is cleared once per failed request, and the error still reaches the current
            // subscribers.
            configuration = fetchRemoteConfig().doOnError(error -> cache.save(null)).cache();
            cache.save(configuration);
        } else {
            configuration = cache.get();
        }

        return configuration;
    }
}
