/*
 * Singleton factory wiring the daily question button presenter from the cached feature-status
 * observable of a new features service, a shared-preferences events store and a notifier wrapping
 * the dashboard's events notifier.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.service.DailyQuestionSharedPreferencesEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

public final class DailyQuestionButtonPresenterFactory {
    public static final DailyQuestionButtonPresenterFactory INSTANCE = new DailyQuestionButtonPresenterFactory();

    private DailyQuestionButtonPresenterFactory() {
    }

    public final DailyQuestionButtonContract.Presenter create(DailyQuestionButtonContract.View view) {
        // Each call builds fresh collaborators, so every button gets its own presenter and its own
        // disposables.
        return new DailyQuestionButtonPresenter(view, FeaturesServiceFactory.create().getCachedFeatureStatusObservable(), new DailyQuestionSharedPreferencesEvents(), new GameModeButtonNotifier(DashboardModule.INSTANCE.provideEventsNotifier()));
    }
}
