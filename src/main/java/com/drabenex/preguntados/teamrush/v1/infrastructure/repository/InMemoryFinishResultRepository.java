/*
 * Keeps the latest FinishResult in one field: put replaces any earlier value, and find returns it,
 * or null before the first put. With no clear method, the value stays until it is overwritten.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.repository;

import com.drabenex.preguntados.teamrush.v1.core.domain.FinishResult;
import com.drabenex.preguntados.teamrush.v1.core.repository.FinishResultRepository;

public final class InMemoryFinishResultRepository implements FinishResultRepository {
    private FinishResult finishResult;

    @Override
    public FinishResult find() {
        return this.finishResult;
    }

    @Override
    public void put(FinishResult finishResult) {
        this.finishResult = finishResult;
    }
}
