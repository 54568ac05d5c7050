/*
 * Source of the current time as a Time value, implemented by ServerClock.
 */
package com.drabenex.preguntados.elrerio.common.core.domain.clock;

import com.drabenex.preguntados.time.Time;

public interface Clock {
    Time now();
}
