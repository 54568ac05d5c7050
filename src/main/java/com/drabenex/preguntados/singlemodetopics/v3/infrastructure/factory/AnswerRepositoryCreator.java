/*
 * Lets InstanceCache build the answer repository. Each run call returns a new
 * InMemoryAnswerRepository, and getAnswersRepository in SingleModeTopicsFactory passes this
 * INSTANCE as the creator.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.InMemoryAnswerRepository;

final class AnswerRepositoryCreator implements InstanceCache.CreateInstance<InMemoryAnswerRepository> {
    public static final AnswerRepositoryCreator INSTANCE = new AnswerRepositoryCreator();

    @Override
    public final InMemoryAnswerRepository run() {
        return new InMemoryAnswerRepository();
    }
}
