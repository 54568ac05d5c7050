/*
 * Holds one connection id in memory. put overwrites it and clean resets it to null, which is also
 * what find returns before any put.
 */
package com.drabenex.preguntados.survival.v1.infrastructure.repository;

import com.drabenex.preguntados.survival.v1.core.repository.ConnectionIdRepository;

public final class InMemoryConnectionIdRepository implements ConnectionIdRepository {
    private String connectionId;

    @Override
    public String find() {
        return this.connectionId;
    }

    @Override
    public void put(String connectionId) {
        this.connectionId = connectionId;
    }

    @Override
    public void clean() {
        this.connectionId = null;
    }
}
