/*
 * Requests question-factory settings from the data source and maps the emitted response, through
 * ConfigResponseMapper, into a GetQuestionFactoryConfig. Callers then call build on that result to
 * obtain the filtered configuration.
 */
package com.drabenex.preguntados.questionfactory.config.domain.actions;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

public final class FetchQuestionFactoryConfig {

    private final PreguntadosDataSource preguntadosDataSource;

    public FetchQuestionFactoryConfig(PreguntadosDataSource preguntadosDataSource) {
        // A null data source fails here at construction instead of later on the first invoke.
        Intrinsics.checkParameterIsNotNull(preguntadosDataSource, "preguntadosDataSource");
        this.preguntadosDataSource = preguntadosDataSource;
    }

    public final Single<GetQuestionFactoryConfig> invoke() {
        Single configSingle = preguntadosDataSource.getFactoryQuestionSettings().map(ConfigResponseMapper.INSTANCE);
        // A Kotlin-style null check on the mapped Single. The message text only labels the
        // failure.
        Intrinsics.checkExpressionValueIsNotNull(configSingle, "preguntadosDataSource.fa\u2026estionFactoryConfig(it) }");
        return configSingle;
    }
}
