/*
 * Names the seconds per day, hour and minute; TimeFormatter writes these same values as literals.
 */
package com.drabenex.preguntados.events.presentation.service;

public final class TimeFormatterKt {
    private static final int SECONDS_PER_DAY = 86400;
    private static final int SECONDS_PER_HOUR = 3600;
    private static final int SECONDS_PER_MINUTE = 60;
}
