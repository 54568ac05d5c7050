/*
 * Holds one connection id that can be stored, read and cleared.
 */
package com.drabenex.preguntados.elrerio.common.core.repository;

public interface ConnectionIdRepository {
    void clear();

    String find();

    void put(String connectionId);
}
