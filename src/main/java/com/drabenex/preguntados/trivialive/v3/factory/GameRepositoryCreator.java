/*
 * Stateless creator that InstanceCache runs to build an empty InMemoryGameRepository;
 * RepositoryFactory passes its single INSTANCE as the creator for that class key.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class GameRepositoryCreator implements InstanceCache.CreateInstance<InMemoryGameRepository> {
    public static final GameRepositoryCreator INSTANCE = new GameRepositoryCreator();

    GameRepositoryCreator() {
    }

    @Override
    public final InMemoryGameRepository run() {
        return new InMemoryGameRepository();
    }
}
