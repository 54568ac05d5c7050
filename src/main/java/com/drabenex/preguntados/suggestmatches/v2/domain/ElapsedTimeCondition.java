/*
 * Passes once at least three hours have passed since the stored mark.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

import java.util.concurrent.TimeUnit;

public final class ElapsedTimeCondition {
    private final ElapsedTime elapsedTime;

    public ElapsedTimeCondition(ElapsedTime elapsedTime) {
        this.elapsedTime = elapsedTime;
    }

    public final boolean applies() {
        // TimeUnit converts 3 hours to 10,800,000 ms, and the bound is inclusive: 10,800,000
        // passes, 10,799,999 fails.
        return elapsedTime.getValueInMillis() >= TimeUnit.HOURS.toMillis(3);
    }
}
