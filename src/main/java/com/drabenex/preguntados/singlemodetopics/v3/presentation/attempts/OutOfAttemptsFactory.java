/*
 * Builds the out-of-attempts presenter from two parts: the renewal-events subject obtained from
 * RenewEventFactory.INSTANCE, and a topics tracker backed by an analytics track-event action built
 * from the Application. Each createPresenter call makes a new presenter and tracker.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts;

import android.app.Application;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.infrastructure.analytics.DefaultTopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.renew.RenewEvent;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.attempts.renew.RenewEventFactory;

import io.reactivex.subjects.Subject;

public final class OutOfAttemptsFactory {

    /**
     * Single shared instance; the private constructor keeps every caller on it.
     */
    public static final OutOfAttemptsFactory INSTANCE = new OutOfAttemptsFactory();

    private OutOfAttemptsFactory() { }

    public final OutOfAttemptsContract.Presenter createPresenter() {
        // Renew clicks are pushed into this subject, so whatever subscribes to it receives them;
        // the presenter only emits.
        Subject<RenewEvent> renewalEventsSubject = RenewEventFactory.INSTANCE.getRenewalEventsSubject();

        return new OutOfAttemptsPresenter(renewalEventsSubject, createTopicsTracker());
    }

    private TopicsTracker createTopicsTracker() {
        // Analytics is built from the Application obtained here rather than from the calling
        // view's context.
        Application application = AndroidComponentsFactory.provideApplication();

        TrackEvent event = AnalyticsFactory.createTrackEventAction(application);
        return new DefaultTopicsTracker(event);
    }
}
