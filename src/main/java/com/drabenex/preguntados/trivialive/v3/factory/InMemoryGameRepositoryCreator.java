/*
 * Supplies one shared creator whose run call builds a new in-memory game repository each time.
 */
package com.drabenex.preguntados.trivialive.v3.factory;

import com.drabenex.preguntados.trivialive.v3.infrastructure.repository.InMemoryGameRepository;
import com.drabenex.preguntados.trivialive.v3.utils.InstanceCache;

final class InMemoryGameRepositoryCreator implements InstanceCache.CreateInstance<InMemoryGameRepository> {
    public static final InMemoryGameRepositoryCreator INSTANCE;

    @Override
    public final InMemoryGameRepository run() {
        return new InMemoryGameRepository();
    }

    InMemoryGameRepositoryCreator() {
    }

    static {
        // The creator keeps no state, so this single instance made at class load can serve every
        // caller.
        INSTANCE = new InMemoryGameRepositoryCreator();
    }
}
