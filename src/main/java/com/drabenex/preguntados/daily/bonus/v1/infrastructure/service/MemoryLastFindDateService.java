/*
 * Keeps the last find time in memory only, in a static field, so every instance reads and writes
 * one shared value.
 */
package com.drabenex.preguntados.daily.bonus.v1.infrastructure.service;

import com.drabenex.preguntados.daily.bonus.v1.core.action.LastFindDateTimeService;

import org.joda.time.DateTime;

public final class MemoryLastFindDateService implements LastFindDateTimeService {

    @Override
    public DateTime getLastFindDate() {
        return lastFindDateTime;
    }

    @Override
    public void saveLastFindDate(DateTime dateTime) {
        lastFindDateTime = dateTime;
    }

    /**
     * Starts null, so getLastFindDate returns null until the first save; the value lasts only
     * while the class stays loaded.
     */
    private static DateTime lastFindDateTime;

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}
