/*
 * Passes only for a positive lives count, so a count of zero or a negative count fails.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public final class LivesCondition {
    private final LivesCount livesCount;

    public LivesCondition(LivesCount livesCount) {
        this.livesCount = livesCount;
    }

    public final boolean applies() {
        return livesCount.getValue() > 0;
    }

}
