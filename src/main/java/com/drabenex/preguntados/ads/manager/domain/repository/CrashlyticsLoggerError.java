/*
 * Sends each logged exception to Crashlytics as a non-fatal report, so failures passed to
 * LoggerError reach crash reporting.
 */
package com.drabenex.preguntados.ads.manager.domain.repository;

import com.crashlytics.android.Crashlytics;

import kotlin.jvm.internal.Intrinsics;

public final class CrashlyticsLoggerError implements LoggerError {

    @Override
    public void log(Exception exception) {
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        Crashlytics.logException(exception);
    }

}
