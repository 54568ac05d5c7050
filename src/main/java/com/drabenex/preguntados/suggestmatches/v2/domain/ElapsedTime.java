/*
 * Immutable duration in milliseconds; SuggestedMatchesElapsedTimeService builds it as the current
 * time minus the stored last-available time.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public class ElapsedTime {
    private final long valueInMillis;

    public ElapsedTime(long valueInMillis) {
        this.valueInMillis = valueInMillis;
    }

    public final long getValueInMillis() {
        return valueInMillis;
    }
}
