/*
 * A single INSTANCE hands out the question factory configuration collaborators. The fetch getter
 * builds a new FetchQuestionFactoryConfig on the data source from PreguntadosDataSourceFactory
 * each time. The repository getter returns the value of a static delegate. The static block runs
 * once. It records the property in $$delegatedProperties, creates INSTANCE and sets up the
 * delegate with InMemoryRepositoryCreator as its initializer.
 */
package com.drabenex.preguntados.questionfactory.config.infrastructure.factory;

import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.questionfactory.config.domain.actions.FetchQuestionFactoryConfig;
import com.drabenex.preguntados.questionfactory.config.infrastructure.repository.InMemoryQuestionFactoryConfigRepository;

import f.f0.d.a0;
import f.f0.d.u;
import f.f_2;
import f.h_2;
import f.k0.i_2;

public final class FactoryConfigFactory {
    static final /* synthetic */ i_2[] $$delegatedProperties;
    public static final FactoryConfigFactory INSTANCE;
    private static final f_2 questionFactoryConfigRepository$delegate;

    static {
        u repositoryProperty = new u(a0.a(FactoryConfigFactory.class), "questionFactoryConfigRepository", "getQuestionFactoryConfigRepository()Lcom/drabenex/preguntados/questionfactory/config/infrastructure/repository/InMemoryQuestionFactoryConfigRepository;");
        a0.a(repositoryProperty);
        $$delegatedProperties = new i_2[]{repositoryProperty};
        // INSTANCE is assigned before the delegate, which is harmless because the empty
        // constructor reads nothing.
        INSTANCE = new FactoryConfigFactory();
        // The repository is created lazily and shared by every caller
        questionFactoryConfigRepository$delegate = h_2.a(InMemoryRepositoryCreator.INSTANCE);
    }

    private FactoryConfigFactory() {
    }

    public final FetchQuestionFactoryConfig createFetchQuestionFactoryConfigAction() {
        // A new action is built on each call, and whether the data source is shared is up to
        // PreguntadosDataSourceFactory.
        return new FetchQuestionFactoryConfig(PreguntadosDataSourceFactory.provideDataSource());
    }

    public final InMemoryQuestionFactoryConfigRepository createQuestionFactoryConfigRepository() {
        f_2 questionFactoryConfigRepository$delegate = FactoryConfigFactory.questionFactoryConfigRepository$delegate;
        i_2 property = $$delegatedProperties[0];
        // The cast holds because the delegate's initializer, InMemoryRepositoryCreator, returns an
        // InMemoryQuestionFactoryConfigRepository.
        return (InMemoryQuestionFactoryConfigRepository)questionFactoryConfigRepository$delegate.getValue();
    }
}
