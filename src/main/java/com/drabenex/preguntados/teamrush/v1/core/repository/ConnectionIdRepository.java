/*
 * Storage contract for a single connection id string, with put, find and clean operations.
 */
package com.drabenex.preguntados.teamrush.v1.core.repository;

public interface ConnectionIdRepository {

    void put(String connectionId);

    String find();

    void clean();

}
