/*
 * Builds crown league button presenters with their dependencies, exposed through a single shared
 * instance. Each create call wires a new notifier around the dashboard module's events notifier, a
 * feature status observable from a newly created features service, and analytics built from the
 * context's track-event action.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.presentation;

import android.content.Context;

import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.classictournament.analytics.ClassicTournamentButtonAnalytics;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

public final class ClassicTournamentButtonPresenterFactory {

    /**
     * Single shared instance; the private constructor stops other code from creating more.
     */
    public static final ClassicTournamentButtonPresenterFactory INSTANCE = new ClassicTournamentButtonPresenterFactory();

    private final ClassicTournamentButtonAnalytics createAnalytics(Context context) {
        // The track-event action is built per context and wrapped in the button's analytics.
        TrackEvent event = AnalyticsFactory.createTrackEventAction(context);
        return new ClassicTournamentButtonAnalytics(event);
    }

    public final ClassicTournamentContract.Presenter create(ClassicTournamentContract.View view, Context context) {
        // A new notifier is created on every create call, wrapping whatever the dashboard module
        // provides.
        GameModeButtonNotifier gameModeButtonNotifier = new GameModeButtonNotifier(DashboardModule.INSTANCE.provideEventsNotifier());

        // The presenter subscribes as soon as it is constructed here, so the returned presenter
        // already receives events.
        return new ClassicTournamentButtonPresenter(
                view,
                FeaturesServiceFactory.create().getCachedFeatureStatusObservable(),
                createAnalytics(context),
                gameModeButtonNotifier
        );
    }

    private ClassicTournamentButtonPresenterFactory() { }
}
