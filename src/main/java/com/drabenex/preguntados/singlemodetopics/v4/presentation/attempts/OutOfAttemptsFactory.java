/*
 * Builds an OutOfAttemptsPresenter for a given view from shared pieces: the renewal-event subject
 * from RenewEventFactory, the video-reward status stream from VideoRewardStatusEventBusFactory,
 * and a newly built analytics tracker. Each createPresenter call creates a new tracker and
 * presenter. The subject and stream are whatever those factories hand out. OutOfAttemptsView calls
 * it from its constructor, once per inflated view.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts;

import android.app.Application;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.analytics.DefaultTopicsTracker;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew.RenewEvent;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew.RenewEventFactory;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.attempts.renew.VideoRewardStatusEventBusFactory;

import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class OutOfAttemptsFactory {

    /**
     * Single shared instance; the private constructor keeps it the only one.
     */
    public static final OutOfAttemptsFactory INSTANCE = new OutOfAttemptsFactory();

    private OutOfAttemptsFactory() {
    }

    /**
     * Wraps the application-wide TrackEvent action, obtained from the Application, in a
     * DefaultTopicsTracker; runs once per createPresenter call.
     */
    private final TopicsTracker createTopicsTracker() {
        Application application = AndroidComponentsFactory.provideApplication();
        Intrinsics.checkExpressionValueIsNotNull(application, "application");
        TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(application);
        return new DefaultTopicsTracker(trackEvent);
    }

    public final OutOfAttemptsContract.Presenter createPresenter(OutOfAttemptsContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        // The presenter publishes a RenewEvent into this subject on every renew click.
        Subject<RenewEvent> renewalEventsSubject = RenewEventFactory.INSTANCE.getRenewalEventsSubject();
        return new OutOfAttemptsPresenter(renewalEventsSubject,
                createTopicsTracker(),
                view,
                VideoRewardStatusEventBusFactory.INSTANCE.getVideoRewardsStatusStream());
    }
}
