/*
 * A single shared factory that wires a presenter to its collaborators. These are a feature toggle
 * service, the cached feature status stream from the features service, analytics built from the
 * given context, and the preference-backed record of whether the button was shown. Each create
 * call returns a new presenter for the given view.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.analytics.DailyQuestionButtonAnalytics;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.analytics.DailyQuestionButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.service.DailyQuestionSharedPreferencesEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionButtonPresenterFactory {

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final DailyQuestionButtonPresenterFactory INSTANCE = new DailyQuestionButtonPresenterFactory();

    private DailyQuestionButtonPresenterFactory() {
    }

    public final DailyQuestionButtonContract$Presenter create(final DailyQuestionButtonContract$View view,
                                                              final Context context) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Argument order must match the presenter constructor: view, toggle service, status
        // stream, analytics, display events.
        return new DailyQuestionButtonPresenter(view,
                ToggleFactory.Companion.createFeatureToggleService(),
                FeaturesServiceFactory.create().getCachedFeatureStatusObservable(),
                createAnalytics(context),
                new DailyQuestionSharedPreferencesEvents());
    }

    /**
     * Analytics wraps the track-event action created from the context passed to create.
     */
    private DailyQuestionButtonAnalyticsContract createAnalytics(final Context context) {
        final TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(context);
        return new DailyQuestionButtonAnalytics(trackEvent);
    }
}
