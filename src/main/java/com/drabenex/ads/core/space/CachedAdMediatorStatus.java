/*
 * Wraps another AdMediatorStatus so that its statuses are fetched at most once per ttl window and
 * are otherwise served from a repository. Each getNetworksStatus call compares elapsed time from
 * the injected clock against ttl, refreshes the repository from the delegate when that time has
 * expired, and returns whatever repository.find() holds.
 */
package com.drabenex.ads.core.space;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CachedAdMediatorStatus implements AdMediatorStatus {

    /**
     * Starts at 0, so the first call counts as expired whenever the clock reading exceeds ttl, as
     * with an epoch-millis clock and a ttl of 60000.
     */
    private long lastUpdateTime;
    private final AdMediatorStatus delegate;
    private final AdNetworkStatusRepository repository;
    private final long ttl;
    private final Function0<Long> currentTimeProvider;

    public CachedAdMediatorStatus(AdMediatorStatus delegate, AdNetworkStatusRepository repository, long ttl, Function0<Long> currentTimeProvider) {
        this.delegate = delegate;
        this.repository = repository;
        this.ttl = ttl;
        this.currentTimeProvider = currentTimeProvider;
    }

    @Override
    public List<AdNetworkStatus> getNetworksStatus() {
        if (isExpired()) {
            refreshStatus();
        }
        return repository.find();
    }

    private boolean isExpired() {
        long currentTime = currentTimeProvider.invoke().longValue();
        // Strictly greater: with ttl 1000 and a last update at 5000, a call at 6000 still uses the
        // cache and a call at 6001 refreshes. ttl must use the same unit as the time provider.
        return (currentTime - lastUpdateTime) > ttl;
    }

    private void refreshStatus() {
        repository.store(delegate.getNetworksStatus());
        // The timestamp is taken after the delegate returns, so a slow fetch starts the new window
        // when it finishes.
        lastUpdateTime = currentTimeProvider.invoke().longValue();
    }

    public Function0<Long> getCurrentTimeProvider() {
        return currentTimeProvider;
    }

    public AdMediatorStatus getDelegate() {
        return delegate;
    }

    public AdNetworkStatusRepository getRepository() {
        return repository;
    }

    public long getTtl() {
        return ttl;
    }
}
