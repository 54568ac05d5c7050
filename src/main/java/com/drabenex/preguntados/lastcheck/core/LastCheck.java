/*
 * Contract for testing whether a check is older than an interval and resetting it.
 */
package com.drabenex.preguntados.lastcheck.core;

import org.joda.time.Period;

public interface LastCheck {
    boolean hasExpired(Period interval);

    void updateToNow();
}
