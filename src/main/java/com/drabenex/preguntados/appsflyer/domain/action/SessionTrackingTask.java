/*
 * A Runnable that hands one SessionUpdatedEvent to the owning NewAppSessionAction's analytics
 * tracker, reading the action's package-private tracker field when it runs.
 */
package com.drabenex.preguntados.appsflyer.domain.action;

import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent;

import kotlin.jvm.internal.Intrinsics;

final class SessionTrackingTask implements Runnable {
    final NewAppSessionAction action;
    final SessionUpdatedEvent sessionUpdatedEvent;

    @Override
    public final void run() {
        // Kotlin's check throws IllegalStateException if the event is null.
        Intrinsics.checkExpressionValueIsNotNull(sessionUpdatedEvent, "it");
        action.analyticsTracker.trackSession(sessionUpdatedEvent);
    }

    SessionTrackingTask(final NewAppSessionAction action, final SessionUpdatedEvent sessionUpdatedEvent)
    {
        this.action = action;
        this.sessionUpdatedEvent = sessionUpdatedEvent;
    }
}
