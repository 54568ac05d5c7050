/*
 * Exposes the lives module's infinite-life flag and next-life timer as the dashboard's lives
 * contract, returning whatever each module getter returns with no mapping, caching or scheduling
 * added.
 */
package com.drabenex.preguntados.dashboard.infrastructure;

import com.drabenex.preguntados.dashboard.di.lives.LivesModule;
import com.drabenex.preguntados.dashboard.domain.contract.LivesRepositoryContract;

import io.reactivex.Observable;

public final class LivesRepository
implements LivesRepositoryContract
{
    private final LivesModule livesModule;

    @Override
    public Observable<Boolean> findInfiniteLifeStatus() {
        return this.livesModule.getHasInfiniteLives();
    }

    @Override
    public Observable<Long> findTimeForNextLife() {
        return this.livesModule.getTimeForNextLife();
    }

    public LivesRepository(LivesModule livesModule) {
        this.livesModule = livesModule;
    }
}
