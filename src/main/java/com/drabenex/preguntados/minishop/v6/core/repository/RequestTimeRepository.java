/*
 * Saves a time value in milliseconds and reads it back.
 */
package com.drabenex.preguntados.minishop.v6.core.repository;

public interface RequestTimeRepository {

    void save(long miliseconds);

    long get();
}
