/*
 * Keeps earned points in one field: put replaces it, find returns it, and clean resets it to null.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Points;

import kotlin.jvm.internal.Intrinsics;

public final class InMemoryEarnedPointsRepository implements EarnedPointsRepository {

    private Points earnedPoints;

    @Override
    public void clean() {
        this.earnedPoints = null;
    }

    @Override
    public Points find() {
        return this.earnedPoints;
    }

    @Override
    public void put(Points points) {
        // Rejects null, so only clean can empty the store.
        Intrinsics.checkNotNullParameter(points, "points");
        this.earnedPoints = points;
    }
}
