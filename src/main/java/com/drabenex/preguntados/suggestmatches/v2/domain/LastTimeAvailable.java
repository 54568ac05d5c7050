/*
 * Immutable epoch-millisecond timestamp that LastTimeAvailableRepository reads and writes; a
 * timestamp never saved reads back as 0.
 */
package com.drabenex.preguntados.suggestmatches.v2.domain;

public final class LastTimeAvailable {

    private final long value;

    public LastTimeAvailable(long value) {
        this.value = value;
    }

    public final long getValue() {
        return value;
    }
}
