/*
 * Builds the daily question button presenter with its collaborators. These are the given view, a
 * feature toggle service from ToggleFactory, the cached feature status stream from
 * FeaturesServiceFactory, analytics wrapping a track-event action made from the context, and a new
 * events store. The single INSTANCE serves all callers, and the private constructor stops others
 * being made. Each create call returns a new presenter.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.analytics.DailyQuestionButtonAnalytics;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.analytics.DailyQuestionButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.service.DailyQuestionSharedPreferencesEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

import kotlin.jvm.internal.Intrinsics;

public final class DailyQuestionButtonPresenterFactory {
    public static final DailyQuestionButtonPresenterFactory INSTANCE = new DailyQuestionButtonPresenterFactory();

    private DailyQuestionButtonPresenterFactory() {
    }

    public final DailyQuestionButtonContract.Presenter create(DailyQuestionButtonContract.View view,
                                                              Context context) {
        // Both arguments are rejected if null before any collaborator is built.
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(context, "context");
        return new DailyQuestionButtonPresenter(view,
                ToggleFactory.Companion.createFeatureToggleService(),
                FeaturesServiceFactory.create().getCachedFeatureStatusObservable(),
                createAnalytics(context),
                new DailyQuestionSharedPreferencesEvents());
    }

    private DailyQuestionButtonAnalyticsContract createAnalytics(Context context) {
        return new DailyQuestionButtonAnalytics(AnalyticsFactory.createTrackEventAction(context));
    }
}
