/*
 * A zero-argument function invoked once by PrivateGameFactory's lazy delegate to create the shared
 * rematch counter.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure;

import com.drabenex.preguntados.survival.v2.friends.infrastructure.repository.InMemoryRematchCountRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RematchCountRepositoryFactory extends Lambda<InMemoryRematchCountRepository>
        implements Function0<InMemoryRematchCountRepository> {

    public static final RematchCountRepositoryFactory INSTANCE;

    RematchCountRepositoryFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final InMemoryRematchCountRepository invoke() {
        return new InMemoryRematchCountRepository();
    }

    static {
        // Single stateless instance, since all state lives in the repository it creates.
        INSTANCE = new RematchCountRepositoryFactory();
    }

}
