/*
 * A singleton that builds a presenter for a given view. It wires in the feature toggle service,
 * the cached feature status stream, analytics built from the Context and the button-displayed
 * event store. Each create call returns a new presenter with its own subscriptions, while the
 * toggle and features services come from their own factories.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import android.content.Context;

import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.factory.ToggleFactory;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.analytics.DailyQuestionButtonAnalytics;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.analytics.DailyQuestionButtonAnalyticsContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.service.DailyQuestionSharedPreferencesEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

public final class DailyQuestionButtonPresenterFactory {
    public static final DailyQuestionButtonPresenterFactory INSTANCE = new DailyQuestionButtonPresenterFactory();

    private DailyQuestionButtonPresenterFactory() {
    }

    public final DailyQuestionButtonContract.Presenter create(DailyQuestionButtonContract.View view, Context context) {
        return new DailyQuestionButtonPresenter(view, ToggleFactory.Companion.createFeatureToggleService(), FeaturesServiceFactory.create().getCachedFeatureStatusObservable(), createAnalytics(context), new DailyQuestionSharedPreferencesEvents());
    }

    private final DailyQuestionButtonAnalyticsContract createAnalytics(Context context) {
        // Analytics events go through the track-event action created for this Context.
        return new DailyQuestionButtonAnalytics(AnalyticsFactory.createTrackEventAction(context));
    }
}
