/*
 * A zero-argument function that builds a new InMemoryAnswers. GamesInfrastructure passes its
 * INSTANCE to a lazy delegate, so it runs at most once per process.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory;

import com.drabenex.preguntados.triviathon.gameplay.infrastructure.repository.InMemoryAnswers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AnswersRepositoryFactory extends Lambda<InMemoryAnswers> implements Function0<InMemoryAnswers> {
    public static final AnswersRepositoryFactory INSTANCE = new AnswersRepositoryFactory();

    AnswersRepositoryFactory() {
        super(0);
    }

    @Override
    public final InMemoryAnswers invoke() {
        return new InMemoryAnswers();
    }
}
