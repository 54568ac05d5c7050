/*
 * Builds the refresh service for Factory's lazy delegate and calls back into Factory.INSTANCE for
 * a clock. That clock wraps the shared clock repository, so the refresh service uses the same
 * repository as every other clock.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure;

import com.drabenex.preguntados.ranking.v2.infrastructure.service.RefreshRankingService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RefreshRankingServiceProvider extends Lambda<RefreshRankingService> implements Function0<RefreshRankingService> {
    public static final RefreshRankingServiceProvider INSTANCE = new RefreshRankingServiceProvider();

    RefreshRankingServiceProvider() {
        super(0);
    }

    @Override
    public final RefreshRankingService invoke() {
        return new RefreshRankingService(Factory.INSTANCE.createGameClock());
    }
}
