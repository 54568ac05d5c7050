/*
 * Supplies the initializer for FactoryConfigFactory's repository delegate, through a single
 * INSTANCE whose invoke builds an InMemoryQuestionFactoryConfigRepository.
 */
package com.drabenex.preguntados.questionfactory.config.infrastructure.factory;

import com.drabenex.preguntados.questionfactory.config.infrastructure.repository.InMemoryQuestionFactoryConfigRepository;

import f.f0.c.a_2;
import f.f0.d.n;

// Initializer of the lazily created in-memory repository
final class InMemoryRepositoryCreator extends n<InMemoryQuestionFactoryConfigRepository>
        implements a_2<InMemoryQuestionFactoryConfigRepository> {
    public static final InMemoryRepositoryCreator INSTANCE = new InMemoryRepositoryCreator();

    InMemoryRepositoryCreator() {
        super(0);
    }

    @Override
    public final InMemoryQuestionFactoryConfigRepository invoke() {
        // Each call makes a new, empty repository, so only a caller that keeps the result can
        // reuse it.
        return new InMemoryQuestionFactoryConfigRepository();
    }
}
