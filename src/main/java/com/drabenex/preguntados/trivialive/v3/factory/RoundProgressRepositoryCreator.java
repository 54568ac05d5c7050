/*
 * Stateless creator that InstanceCache runs to build an empty InMemoryRoundProgressRepository;
 * RepositoryFactory passes its single INSTANCE as the creator for that class key.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryRoundProgressRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class RoundProgressRepositoryCreator implements InstanceCache.CreateInstance<InMemoryRoundProgressRepository> {
    public static final RoundProgressRepositoryCreator INSTANCE = new RoundProgressRepositoryCreator();

    RoundProgressRepositoryCreator() {
    }

    @Override
    public final InMemoryRoundProgressRepository run() {
        return new InMemoryRoundProgressRepository();
    }
}
