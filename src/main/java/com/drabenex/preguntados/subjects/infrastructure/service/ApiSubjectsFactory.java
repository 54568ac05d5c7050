/*
 * Builds an ApiSubjectService client through PreguntadosRetrofitFactory, with server errors routed
 * through PreguntadosServerExceptionMapper and the Android context taken from
 * AndroidComponentsFactory.
 */
package com.drabenex.preguntados.subjects.infrastructure.service;

import com.drabenex.preguntados.datasource.errorhandler.PreguntadosServerExceptionMapper;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.retrofit.PreguntadosRetrofitFactory;

import kotlin.jvm.internal.Intrinsics;

public final class ApiSubjectsFactory {

    public static final ApiSubjectService createSubjectsRequest() {
        Object createClient = PreguntadosRetrofitFactory.withExceptionMapper(PreguntadosServerExceptionMapper.Companion.create()).createClient(AndroidComponentsFactory.provideContext(), ApiSubjectService.class);
        // A null client throws IllegalStateException here, at creation, instead of surfacing later
        // as a failed request.
        Intrinsics.checkExpressionValueIsNotNull(createClient, "PreguntadosRetrofitFacto\u2026bjectService::class.java)");
        return (ApiSubjectService) createClient;
    }
}
