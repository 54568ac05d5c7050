/*
 * Gives InstanceCache a way to build the in-memory answer repository. SingleModeTopicsFactory
 * passes INSTANCE together with the class key, and run builds a new repository with no arguments.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemoryAnswerRepository;

final class AnswerRepositoryCreator implements InstanceCache.CreateInstance<InMemoryAnswerRepository> {
    public static final AnswerRepositoryCreator INSTANCE = new AnswerRepositoryCreator();

    @Override
    public final InMemoryAnswerRepository run() {
        return new InMemoryAnswerRepository();
    }
}
