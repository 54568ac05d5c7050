/*
 * Stores, reads and clears a single connection id string.
 */
package com.drabenex.preguntados.survival.v1.core.repository;

public interface ConnectionIdRepository {
    void put(String connectionId);

    String find();

    void clean();
}
