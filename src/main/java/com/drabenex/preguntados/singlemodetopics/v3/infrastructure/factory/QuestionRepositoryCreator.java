/*
 * Lets InstanceCache build the question repository. Each run call returns a new
 * InMemoryQuestionRepository, and createQuestionRepository in SingleModeTopicsFactory passes this
 * INSTANCE as the creator.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.repository.InMemoryQuestionRepository;

final class QuestionRepositoryCreator implements InstanceCache.CreateInstance<InMemoryQuestionRepository> {
    public static final QuestionRepositoryCreator INSTANCE = new QuestionRepositoryCreator();

    @Override
    public final InMemoryQuestionRepository run() {
        return new InMemoryQuestionRepository();
    }
}
