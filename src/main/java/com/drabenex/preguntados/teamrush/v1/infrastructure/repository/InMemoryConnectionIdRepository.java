/*
 * Holds at most one connection id in memory: put overwrites it, clean resets it to null, and find
 * returns null until put or after clean.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.repository;

import com.drabenex.preguntados.teamrush.v1.core.repository.ConnectionIdRepository;

public final class InMemoryConnectionIdRepository implements ConnectionIdRepository {
    private String id;

    @Override
    public void clean() {
        this.id = null;
    }

    @Override
    public String find() {
        return this.id;
    }

    @Override
    public void put(String connectionId) {
        this.id = connectionId;
    }
}
