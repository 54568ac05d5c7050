package com.drabenex.preguntados.elrerio.common.core.domain.clock;

import org.joda.time.DateTime;

/**
 * Source of the current time. ServerClock shifts local time by a fixed server offset.
 */
public interface Clock {
    DateTime now();
}
