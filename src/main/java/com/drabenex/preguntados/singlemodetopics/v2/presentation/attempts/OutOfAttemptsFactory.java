/*
 * Singleton that builds an OutOfAttemptsPresenter from app-wide pieces: the shared renewal events
 * subject and a topics tracker built on the analytics track-event action. Each createPresenter
 * call makes a new presenter and a new tracker, but every presenter pushes into the same subject,
 * so renew events reach whatever subscribes to that subject.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts;

import android.app.Application;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.analytics.SingleModeTopicsAnalytics;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.renew.RenewEvent;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.renew.RenewalEventsFactory;

import kotlin.jvm.internal.Intrinsics;

public final class OutOfAttemptsFactory {

    public static final OutOfAttemptsFactory INSTANCE = new OutOfAttemptsFactory();

    private OutOfAttemptsFactory() {
    }

    private final TopicsTracker createTopicsTracker() {
        Application application = AndroidComponentsFactory.provideApplication();
        // Fails fast with an exception if no application is available, before any analytics object
        // is built.
        Intrinsics.checkExpressionValueIsNotNull(application, "application");
        TrackEvent event = AnalyticsFactory.createTrackEventAction(application);
        return new SingleModeTopicsAnalytics(event);
    }

    public final OutOfAttemptsContract.Presenter createPresenter() {
        io.reactivex.subjects.Subject<RenewEvent> renewalEventsSubject = RenewalEventsFactory.INSTANCE.getRenewalEventsSubject();
        return new OutOfAttemptsPresenter(renewalEventsSubject, createTopicsTracker());
    }

}
