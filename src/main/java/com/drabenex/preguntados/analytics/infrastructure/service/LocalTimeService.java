/*
 * Supplies the current time as a Joda DateTime in the default time zone, read fresh on every call.
 */
package com.drabenex.preguntados.analytics.infrastructure.service;

import com.drabenex.preguntados.analytics.core.domain.services.TimeService;

import org.joda.time.DateTime;

public final class LocalTimeService implements TimeService {
    @Override
    public DateTime now() {
        DateTime now = DateTime.now();
        return now;
    }
}
