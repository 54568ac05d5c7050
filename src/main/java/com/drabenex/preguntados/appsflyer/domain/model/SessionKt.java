/*
 * Private integer constants named for day, session-gap and session-count limits.
 */
package com.drabenex.preguntados.appsflyer.domain.model;

public final class SessionKt {
    private static final int DAYS_LIMIT = 7;
    private static final int MINUTES_BETWEEN_SESSIONS = 5;
    private static final int SESSIONS_LIMIT = 7;
}
