/*
 * Time source that takes a server time through synchronize and reports the current DateTime
 * through now.
 */
package com.drabenex.preguntados.singlemode.v3.core.clock;

import org.joda.time.DateTime;

public interface Clock {
    void synchronize(DateTime serverTime);

    DateTime now();
}
