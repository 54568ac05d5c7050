/*
 * Passes only when the match count is three or fewer: a count of 3 passes and a count of 4 fails.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public final class ActiveMatchesCondition {

    private final MatchesCount matchesCount;

    public ActiveMatchesCondition(MatchesCount matchesCount) {
        this.matchesCount = matchesCount;
    }

    public final boolean applies() {
        return matchesCount.getValue() <= 3;
    }
}
