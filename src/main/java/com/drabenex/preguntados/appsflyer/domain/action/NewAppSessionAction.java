/*
 * Asks SessionService to increment app sessions and reports the resulting SessionUpdatedEvent to
 * AnalyticsTracker when it is trackable. execute builds the chain: the increment emits an event,
 * SessionTrackableFilter drops non-trackable ones, and SessionTrackingMapper wraps a surviving
 * event in a Completable that runs SessionTrackingTask. Nothing runs until the returned
 * Completable is subscribed.
 */
package com.drabenex.preguntados.appsflyer.domain.action;

import com.drabenex.preguntados.appsflyer.domain.service.AnalyticsTracker;
import com.drabenex.preguntados.appsflyer.domain.service.SessionService;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class NewAppSessionAction
{
    private final SessionService sessionService;
    /**
     * Package-private so SessionTrackingTask can reach the tracker through the action.
     */
    final AnalyticsTracker analyticsTracker;

    public NewAppSessionAction(SessionService sessionService, AnalyticsTracker analyticsTracker)
    {
        Intrinsics.checkParameterIsNotNull(sessionService, "sessionService");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.sessionService = sessionService;
        this.analyticsTracker = analyticsTracker;
    }

    public final Completable execute() {
        // A filtered-out event makes the chain complete without tracking anything.
        Completable completable = this.sessionService.incrementAppSessions().filter(SessionTrackableFilter.INSTANCE).flatMapCompletable(new SessionTrackingMapper(this));
        Intrinsics.checkExpressionValueIsNotNull(completable, "sessionService.increment\u2026n(it) }\n                }");
        return completable;
    }
}
