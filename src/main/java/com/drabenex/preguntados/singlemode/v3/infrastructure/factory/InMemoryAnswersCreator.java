/*
 * Provides an InstanceCache callback that holds no fields and builds a fresh InMemoryAnswers on
 * every run call. Outside this package, the shared INSTANCE is the only way to get one, because
 * the constructor is package-private.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryAnswers;

final class InMemoryAnswersCreator implements InstanceCache.CreateInstance<InMemoryAnswers> {
    public static final InMemoryAnswersCreator INSTANCE = new InMemoryAnswersCreator();

    InMemoryAnswersCreator() {
    }

    @Override
    public final InMemoryAnswers run() {
        return new InMemoryAnswers();
    }
}
