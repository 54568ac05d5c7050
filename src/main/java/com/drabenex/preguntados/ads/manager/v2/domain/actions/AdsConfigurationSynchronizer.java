/*
 * Contract for deciding when ad configuration must be refetched, and for recording each refresh.
 */
package com.drabenex.preguntados.ads.manager.v2.domain.actions;

public interface AdsConfigurationSynchronizer {
    boolean needToRefresh(long userId, long currentTimeInMillis);

    void update(long userId, long ttl, long currentTimeInMillis);
}
