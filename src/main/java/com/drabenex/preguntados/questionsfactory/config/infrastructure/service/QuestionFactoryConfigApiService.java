package com.drabenex.preguntados.questionsfactory.config.infrastructure.service;

import com.drabenex.preguntados.questionsfactory.config.domain.actions.GetQuestionFactoryConfig;
import com.drabenex.preguntados.questionsfactory.config.domain.service.QuestionFactoryConfigService;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.factory.FactoryConfigRepository;

import k.a.c0;

import m.f0.d.m_2;

/**
 * Serves the factory config, and goes to the server only while the repository holds nothing.
 */
public final class QuestionFactoryConfigApiService implements QuestionFactoryConfigService {

    private final QuestionsFactoryRetrofitService questionsFactoryRetrofitService;
    private final FactoryConfigRepository cache;

    public QuestionFactoryConfigApiService(QuestionsFactoryRetrofitService questionsFactoryRetrofitService,
                                           FactoryConfigRepository cache) {
        m_2.c(questionsFactoryRetrofitService, "questionsFactoryRetrofitService");
        m_2.c(cache, "cache");
        this.questionsFactoryRetrofitService = questionsFactoryRetrofitService;
        this.cache = cache;
    }

    /**
     * Maps the server response into the domain config using the shared mapper instance.
     */
    private final c0<GetQuestionFactoryConfig> fetchRemoteConfig() {
        c0 config = questionsFactoryRetrofitService.getFactoryQuestionSettings()
                .C(QuestionFactoryConfigResponseMapper.INSTANCE);
        m_2.b(config, "questionsFactoryRetrofit…estionFactoryConfig(it) }");
        return config;
    }

    @Override
    public c0<GetQuestionFactoryConfig> fetch() {
        c0<GetQuestionFactoryConfig> configuration;

        // The repository stores the c0 itself, not a resolved config, so later calls get back that
        // same stored object.
        if (cache.isEmpty()) {
            configuration = fetchRemoteConfig().f();
            cache.save(configuration);
        } else {
            configuration = cache.get();
        }

        return configuration;
    }
}
