/*
 * Immutable int count of matches, which ActiveMatchesCondition compares against its limit of
 * three.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public class MatchesCount {

    private final int value;

    public MatchesCount(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
