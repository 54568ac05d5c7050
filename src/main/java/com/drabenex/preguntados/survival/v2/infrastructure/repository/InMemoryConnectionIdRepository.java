/*
 * Holds one connection id in a plain field: put replaces it, find returns it, and clean resets it
 * to null.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.core.repository.ConnectionIdRepository;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryConnectionIdRepository implements ConnectionIdRepository {

    /**
     * Null before the first put and after clean, so callers of find must handle null.
     */
    private String id;

    public InMemoryConnectionIdRepository() {

    }

    @Override
    public void put(String connectionId) {
        Intrinsics.checkNotNullParameter(connectionId, "connectionId");

        this.id = connectionId;
    }

    @Override
    public String find() {
        return id;
    }

    @Override
    public void clean() {
        id = null;
    }
}
