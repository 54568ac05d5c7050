/*
 * A zero-argument function that PrivateGameFactory's lazy delegate invokes once to create the
 * shared in-memory room status repository.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure;

import com.drabenex.preguntados.survival.v2.friends.infrastructure.repository.InMemoryPrivateRoomStatusRepository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PrivateRoomStatusRepositoryFactory extends Lambda<InMemoryPrivateRoomStatusRepository>
        implements Function0<InMemoryPrivateRoomStatusRepository> {

    public static final PrivateRoomStatusRepositoryFactory INSTANCE;

    PrivateRoomStatusRepositoryFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final InMemoryPrivateRoomStatusRepository invoke() {
        return new InMemoryPrivateRoomStatusRepository();
    }

    static {
        // One stateless instance is enough, since each invoke builds a new repository.
        INSTANCE = new PrivateRoomStatusRepositoryFactory();
    }

}
