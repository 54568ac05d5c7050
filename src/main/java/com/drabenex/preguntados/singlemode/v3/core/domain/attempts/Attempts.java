/*
 * Immutable record of the maximum and available play attempts and the Price that renews them;
 * negative counts are rejected when it is built.
 */
package com.drabenex.preguntados.singlemode.v3.core.domain.attempts;

import kotlin.jvm.internal.Intrinsics;

public final class Attempts {

    private final int maxAttempts;
    private final int availableAttempts;
    private final Price renewal;

    public Attempts(int maxAttempts, int availableAttempts, Price renewal) {
        Intrinsics.checkNotNullParameter(renewal, "renewal");
        this.maxAttempts = maxAttempts;
        this.availableAttempts = availableAttempts;
        this.renewal = renewal;
        // Only negative values fail. Zero is allowed, and available is not compared with max, so
        // (3, 5) constructs.
        if (maxAttempts < 0 || availableAttempts < 0) {
            throw new InvalidAttemptsException();
        }
    }

    /**
     * Zero available attempts gives false.
     */
    public final boolean hasAvailable() {
        return availableAttempts > 0;
    }

    public final int getAvailableAttempts() {
        return availableAttempts;
    }

    public final int getMaxAttempts() {
        return maxAttempts;
    }

    public final Price getRenewal() {
        return renewal;
    }
}
