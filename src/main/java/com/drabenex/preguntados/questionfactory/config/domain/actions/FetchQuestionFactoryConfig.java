package com.drabenex.preguntados.questionfactory.config.domain.actions;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;

import e.b.a0;

import f.f0.d.m;

/**
 * Entry point that fetches factory settings from the data source.
 */
public final class FetchQuestionFactoryConfig {

    private final PreguntadosDataSource preguntadosDataSource;

    public FetchQuestionFactoryConfig(PreguntadosDataSource preguntadosDataSource) {
        m.b(preguntadosDataSource, "preguntadosDataSource");
        this.preguntadosDataSource = preguntadosDataSource;
    }

    /**
     * Each fetched response becomes a DefaultGetQuestionFactoryConfig through
     * ConfigResponseMapper.INSTANCE.
     */
    public final a0<GetQuestionFactoryConfig> invoke() {
        a0 configSingle = preguntadosDataSource.getFactoryQuestionSettings().f(ConfigResponseMapper.INSTANCE);
        m.a(configSingle, "preguntadosDataSource.fa\u2026estionFactoryConfig(it) }");
        return configSingle;
    }
}
