/*
 * Gives InstanceCache a way to build the in-memory question repository. SingleModeTopicsFactory
 * passes INSTANCE with the class key each time one of its question actions needs the repository.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemoryQuestionRepository;

final class QuestionRepositoryCreator implements InstanceCache.CreateInstance<InMemoryQuestionRepository> {
    public static final QuestionRepositoryCreator INSTANCE = new QuestionRepositoryCreator();

    @Override
    public final InMemoryQuestionRepository run() {
        return new InMemoryQuestionRepository();
    }
}
