/*
 * Supplies the current time as a Joda DateTime; GameConfig carries one as its server clock.
 */
package com.drabenex.preguntados.survival.v2.core.domain;

import org.joda.time.DateTime;

public interface Clock {
    DateTime now();
}
