package com.drabenex.piggybank.v1.core.action;

import e.b.B;

public final class IsPiggyBankEnabled {

    private B<Boolean> featureEnabledSingle(final boolean featureEnabled) {

        return B.c(() -> featureEnabled);
    }

    /**
     * The result carries only the flag the caller passes in; nothing is looked up here.
     */
    public final B<Boolean> invoke(boolean featureEnabled) {

        return featureEnabledSingle(featureEnabled);
    }

}
