/*
 * Immutable int count of lives, which LivesCondition checks for being above zero.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public class LivesCount {

    private final int value;

    public LivesCount(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
