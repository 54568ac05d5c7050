/*
 * Wraps the Braze news refresh in a Completable that runs it on each subscription and completes
 * when it returns.
 */
package com.drabenex.preguntados.dashboard.infrastructure.service;

import com.drabenex.preguntados.dashboard.domain.service.NewsService;

import io.reactivex.Completable;

public final class BrazeNewsService implements NewsService {
    @Override
    public Completable refresh() {
        return Completable.fromCallable(RefreshNewsCallable.INSTANCE);
    }
}
