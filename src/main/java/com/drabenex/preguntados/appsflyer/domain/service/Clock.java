/*
 * Supplies the current time as a Joda DateTime; LocalClock implements it.
 */
package com.drabenex.preguntados.appsflyer.domain.service;

import org.joda.time.DateTime;

public interface Clock {
    DateTime currentTime();
}
