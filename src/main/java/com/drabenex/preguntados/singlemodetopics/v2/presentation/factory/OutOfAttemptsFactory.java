/*
 * Builds the presenter for the out-of-attempts screen, handing it the renewal-events subject
 * obtained from RenewalEventsFactory and a newly made analytics tracker. One shared instance is
 * reachable through INSTANCE, since the private constructor blocks any other.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.factory;

import android.app.Application;

import io.reactivex.subjects.Subject;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.singlemodetopics.v2.core.analytics.SingleModeTopicsAnalyticsTracker;
import com.drabenex.preguntados.singlemodetopics.v2.infrastructure.analytics.SingleModeTopicsAnalytics;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.OutOfAttemptsContract;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.attempts.presenter.OutOfAttemptsPresenter;
import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.view.RenewalEventsFactory;

public final class OutOfAttemptsFactory {

    public static final OutOfAttemptsFactory INSTANCE = new OutOfAttemptsFactory();

    private OutOfAttemptsFactory() {
    }

    public final OutOfAttemptsContract.Presenter createPresenter() {
        Subject renewalEventsSubject = RenewalEventsFactory.INSTANCE.getRenewalEventsSubject();
        // Each call creates a new presenter and a new tracker; only the subject comes from the
        // other factory.
        return new OutOfAttemptsPresenter(renewalEventsSubject, createAnalyticsTracker());
    }

    private final SingleModeTopicsAnalyticsTracker createAnalyticsTracker() {
        // The track-event action is built from the application object, and the tracker wraps that
        // action.
        Application application = AndroidComponentsFactory.provideApplication();
        TrackEvent event = AnalyticsFactory.createTrackEventAction(application);
        return new SingleModeTopicsAnalytics(event);
    }

}
