/*
 * Builds the Retrofit client for ApiClassicGameService, with server errors translated by the
 * Preguntados exception mapper.
 */
package com.drabenex.preguntados.classic.single.infrastructure;

import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ApiServiceFactory {

    public static final ApiClassicGameService createClassicGame() {


        // A new mapper and a new client are created on every call. No instance is cached here.
        Object client = PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.Companion.create())
                .createClient(AndroidComponentsFactory.provideContext(), ApiClassicGameService.class);

        // createClient returns Object, so the result is null-checked before the unchecked cast to
        // the service interface.
        Intrinsics.checkExpressionValueIsNotNull(client, "PreguntadosRetrofitFacto\u2026cGameService::class.java)");
        return (ApiClassicGameService) client;
    }

}
