/*
 * Supplies InMemorySubjectsRepository objects to InstanceCache through its CreateInstance
 * callback, with one shared INSTANCE acting as that callback.
 */
package com.drabenex.preguntados.subjects.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.subjects.infrastructure.repository.InMemorySubjectsRepository;

final class InMemorySubjectsRepositoryCreator implements InstanceCache.CreateInstance<InMemorySubjectsRepository> {
    public static final InMemorySubjectsRepositoryCreator INSTANCE = new InMemorySubjectsRepositoryCreator();

    InMemorySubjectsRepositoryCreator() {
    }

    @Override
    public final InMemorySubjectsRepository run() {
        // Each call builds a new, empty repository with no subjects.
        return new InMemorySubjectsRepository();
    }
}
