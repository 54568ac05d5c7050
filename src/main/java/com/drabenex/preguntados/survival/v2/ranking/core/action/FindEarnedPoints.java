/*
 * Reads earned points through an injected repository; invoke returns whatever find gives, which is
 * null from the in-memory store before any put or after clean.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action;

import com.drabenex.preguntados.survival.v2.ranking.core.domain.Points;
import com.drabenex.preguntados.survival.v2.ranking.core.repository.EarnedPointsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class FindEarnedPoints {

    private final EarnedPointsRepository repository;

    public FindEarnedPoints(EarnedPointsRepository pointsRepository) {
        // Fails fast on a null repository instead of failing later at invoke.
        Intrinsics.checkNotNullParameter(pointsRepository, "pointsRepository");
        this.repository = pointsRepository;
    }

    public final Points invoke() {
        return this.repository.find();
    }
}
