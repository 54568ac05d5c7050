/*
 * Keeps the connection id in a field for the object's lifetime, and each put replaces the previous
 * id.
 */
package com.drabenex.preguntados.elrerio.common.core.repository;

public final class InMemoryConnectionIdRepository implements ConnectionIdRepository {
    private String connectionId;

    @Override
    public void clear() {
        this.connectionId = null;
    }

    @Override
    public String find() {
        // Returns null before any put and after clear.
        return this.connectionId;
    }

    @Override
    public void put(String connectionId) {
        this.connectionId = connectionId;
    }
}
