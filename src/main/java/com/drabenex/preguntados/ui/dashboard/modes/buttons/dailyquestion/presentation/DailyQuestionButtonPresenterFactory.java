/*
 * Builds a DailyQuestionButtonPresenter from app-wide factories. It passes the feature toggle
 * service and the cached feature status stream. It adds analytics built on a track event action
 * for the given context, and a new DailyQuestionSharedPreferencesEvents. One instance is exposed
 * through INSTANCE, and the private constructor stops others from being made.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import android.content.Context;

import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.analytics.DailyQuestionButtonAnalytics;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.analytics.DailyQuestionButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.service.DailyQuestionEvents;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.service.DailyQuestionSharedPreferencesEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionButtonPresenterFactory {
    public static final DailyQuestionButtonPresenterFactory INSTANCE = new DailyQuestionButtonPresenterFactory();

    /**
     * Each call builds a new presenter and analytics object; a null view or context makes the
     * checks throw first.
     */
    public final DailyQuestionButtonContract.Presenter create(DailyQuestionButtonContract.View view, Context context) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // the events store is built through its default-arguments constructor
        return (DailyQuestionButtonContract.Presenter)((new DailyQuestionButtonPresenter(view, ToggleFactory.Companion.createFeatureToggleService(),
                                FeaturesServiceFactory.create().getCachedFeatureStatusObservable(), createAnalytics(context),
                (DailyQuestionEvents)(new DailyQuestionSharedPreferencesEvents()))));
    }

    private final DailyQuestionButtonAnalyticsContract createAnalytics(Context context) {
        // The context is used only here, to build the track event action that the button analytics
        // wraps.
        TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(context);
        return (DailyQuestionButtonAnalyticsContract)((new DailyQuestionButtonAnalytics(trackEvent)));
    }


    private DailyQuestionButtonPresenterFactory() {
    }

}
