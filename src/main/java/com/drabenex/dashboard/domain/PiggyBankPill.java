/*
 * Pill that carries an integer progress value with its feature name; progress has no range check.
 */
package com.drabenex.dashboard.domain;

import kotlin.jvm.internal.Intrinsics;

public final class PiggyBankPill extends Pill {
    private final int progress;

    public PiggyBankPill(String featureName, int progress) {
        super(featureName, null);
        Intrinsics.checkParameterIsNotNull(featureName, "featureName");
        this.progress = progress;
    }

    public final int getProgress() {
        return this.progress;
    }
}
