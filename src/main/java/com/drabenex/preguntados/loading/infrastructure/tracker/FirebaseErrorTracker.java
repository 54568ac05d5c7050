/*
 * Implements ErrorTracker by passing each non-null Throwable to Crashlytics as a logged exception.
 */
package com.drabenex.preguntados.loading.infrastructure.tracker;

import com.crashlytics.android.Crashlytics;
import com.drabenex.preguntados.loading.domain.tracker.ErrorTracker;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseErrorTracker implements ErrorTracker {

    @Override
    public void trackError(Throwable exception) {
        // A null exception fails this check before anything reaches Crashlytics.
        Intrinsics.checkParameterIsNotNull(exception, "exception");
        Crashlytics.logException(exception);
    }
}
