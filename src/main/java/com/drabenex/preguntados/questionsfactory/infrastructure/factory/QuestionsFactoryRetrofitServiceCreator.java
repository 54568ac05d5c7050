/*
 * Assembles a QuestionsFactoryRetrofitService from a Retrofit client for
 * QuestionFactoryRetrofitClient, whose server errors go through PreguntadosServerExceptionMapper,
 * together with UserIdProvider2 as the source of the user id.
 */
package com.drabenex.preguntados.questionsfactory.infrastructure.factory;

import android.content.Context;

import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper;
import com.drabenex.preguntados.questionsfactory.config.infrastructure.service.QuestionsFactoryRetrofitService;
import com.drabenex.preguntados.questionsfactory.infrastructure.QuestionFactoryRetrofitClient;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

public final class QuestionsFactoryRetrofitServiceCreator {
    public static final QuestionsFactoryRetrofitServiceCreator INSTANCE = new QuestionsFactoryRetrofitServiceCreator();

    private QuestionsFactoryRetrofitServiceCreator() {
    }

    private QuestionFactoryRetrofitClient createRetrofitQuestionsFactoryClient(Context context) {
        return PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.Companion.create())
                .createClient(context, QuestionFactoryRetrofitClient.class);
    }

    /**
     * Every call builds a new client and service; INSTANCE exists only to reach the private helper
     * method.
     */
    public static QuestionsFactoryRetrofitService create(Context context) {

        return new QuestionsFactoryRetrofitService(
                INSTANCE.createRetrofitQuestionsFactoryClient(context),
                UserIdProvider2.INSTANCE);
    }
}
