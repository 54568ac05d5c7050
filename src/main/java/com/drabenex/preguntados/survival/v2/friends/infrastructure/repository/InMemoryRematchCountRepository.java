/*
 * Counts rematches in memory, starting from zero. increase adds one and find returns the current
 * total.
 */
package com.drabenex.preguntados.survival.v2.friends.infrastructure.repository;

import com.drabenex.preguntados.survival.v2.friends.core.repository.RematchCountRepository;

public final class InMemoryRematchCountRepository implements RematchCountRepository {
    private int rematchCount;

    @Override
    public int find() {
        return rematchCount;
    }

    @Override
    public void increase() {
        rematchCount++;
    }
}
