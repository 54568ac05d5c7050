/*
 * Returns the shared AnalyticsLogger from getInstance; nothing is cached here.
 */
package com.drabenex.preguntados.factory;

import com.drabenex.tools.logging.AnalyticsLogger;

public class AnalyticsLoggerInstanceProvider {

    public static AnalyticsLogger provide() {
        return AnalyticsLogger.getInstance();
    }
}
