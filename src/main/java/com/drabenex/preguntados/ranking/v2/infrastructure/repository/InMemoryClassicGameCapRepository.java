/*
 * Keeps at most one ClassicGameCap in memory for the life of the instance. put replaces the held
 * cap and clean drops it. find returns the current cap, or null before any put and after clean.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.repository;

import com.drabenex.preguntados.ranking.v2.core.domain.event.cap.ClassicGameCap;
import com.drabenex.preguntados.ranking.v2.core.repository.ClassicGameCapRepository;

public final class InMemoryClassicGameCapRepository implements ClassicGameCapRepository {

    private ClassicGameCap gameCap;

    @Override
    public ClassicGameCap find() {
        return gameCap;
    }

    @Override
    public void put(ClassicGameCap cap) {
        gameCap = cap;
    }

    @Override
    public void clean() {
        gameCap = null;
    }
}
