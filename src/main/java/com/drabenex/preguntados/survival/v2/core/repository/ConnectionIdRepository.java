/*
 * Storage contract for a single connection id string that can be stored, read back and cleared.
 */
package com.drabenex.preguntados.survival.v2.core.repository;

public interface ConnectionIdRepository {
    void clean();

    String find();

    void put(String connectionId);
}
