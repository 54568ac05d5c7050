/*
 * Singleton factory for the three ExpirationPolicy variants, reached from Java through INSTANCE.
 * Each method returns a new policy object per call; only byCompletedAd's holds state, its limit.
 */
package com.drabenex.ads.core.space.domain.adapter;

public final class ExpirationPolicies {

    public static final ExpirationPolicies INSTANCE = new ExpirationPolicies();

    private ExpirationPolicies() {
    }

    public final ExpirationPolicy never() {
        return new ExpirationPolicies$never$1();
    }

    public final ExpirationPolicy always() {
        return new ExpirationPolicies$always$1();
    }

    public final ExpirationPolicy byCompletedAd(final int limit) {
        return new ExpirationPolicies$byCompletedAd$1(limit);
    }
}
