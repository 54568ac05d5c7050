/*
 * Singleton factory for the ElreRio dashboard button's collaborators. create builds its presenter
 * from the cached feature-status observable, a game mode button notifier and an analytics track
 * action made from the given context. createSessionGenerator builds the session generator the
 * button keeps for opening the feature.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1;

import android.content.Context;

import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.gamescommon.login.datasource.CredentialsManager;
import com.drabenex.preguntados.analytics.core.actions.TrackEvent;
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.presentation.ElreRioButtonContract;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.presentation.ElreRioButtonPresenter;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

public final class ElreRioButtonFactory {
    public static final ElreRioButtonFactory INSTANCE = new ElreRioButtonFactory();

    private ElreRioButtonFactory() {
    }

    public final ElreRioButtonContract.Presenter create(ElreRioButtonContract.View view, Context context) {
        GameModeButtonNotifier gameModeButtonNotifier = new GameModeButtonNotifier(DashboardModule.INSTANCE.provideEventsNotifier());
        // The context passed to create is used only to build this analytics action.
        TrackEvent trackEvent = AnalyticsFactory.createTrackEventAction(context);
        return new ElreRioButtonPresenter(view, FeaturesServiceFactory.create().getCachedFeatureStatusObservable(), gameModeButtonNotifier, trackEvent);
    }

    public final SessionGenerator createSessionGenerator() {
        // The generator wraps the CredentialsManager singleton; sessions are produced later, each
        // time the button's openFeature runs.
        CredentialsManager credentialsManager = CredentialsManager.getInstance();
        return new SessionGenerator(credentialsManager);
    }
}
