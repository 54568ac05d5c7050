/*
 * Contract for a clock that is set by synchronize and read by now.
 */
package com.drabenex.preguntados.teamrush.v1.core.clock;

import org.joda.time.DateTime;

public interface Clock {

    void synchronize(DateTime synchronizationDate);

    DateTime now();
}
