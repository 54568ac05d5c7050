/*
 * Wraps the caller's feature flag in a Single that emits that same boolean when subscribed, so the
 * flag can be combined with other reactive steps.
 */
package com.drabenex.piggybank.v1.core.action;

import io.reactivex.Single;

public final class IsPiggyBankEnabled {

    private Single<Boolean> featureEnabledSingle(final boolean featureEnabled) {

        return Single.fromCallable(() -> featureEnabled);
    }

    public final Single<Boolean> invoke(boolean featureEnabled) {

        return featureEnabledSingle(featureEnabled);
    }

}
