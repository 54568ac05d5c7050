/*
 * Singleton that builds mission presentation objects on demand: the dynamic-assets helper, the
 * intent that opens MissionsActivity, and the dashboard missions button presenter. It holds no
 * fields, so nothing is kept between calls here.
 */
package com.drabenex.preguntados.missions.v4.presentation;

import android.content.Context;
import android.content.Intent;

import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.preguntados.factory.ExceptionLoggerFactory;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.missions.v4.infraestructure.action.MissionActions;
import com.drabenex.preguntados.missions.v4.presentation.button.MissionsButtonContract;
import com.drabenex.preguntados.missions.v4.presentation.button.MissionsButtonPresenter;
import com.drabenex.preguntados.missions.v4.presentation.view.MissionsActivity;
import com.drabenex.preguntados.resources.loading.infrastructure.factory.ResourceLoadFactory;
import com.drabenex.preguntados.toggles.TogglesModule;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeaturesServiceFactory;

public final class MissionsPresentationFactory {

    public static final MissionsPresentationFactory INSTANCE = new MissionsPresentationFactory();

    private MissionsPresentationFactory() {

    }

    public final MissionDynamicAssets dynamicAssets() {
        // Makes a new MissionDynamicAssets on each call, over the provider that
        // createAssetProvider returns.
        ResourceLoadFactory resourceLoadFactory = ResourceLoadFactory.INSTANCE;
        return new MissionDynamicAssets(resourceLoadFactory.createAssetProvider());
    }

    public final Intent mainActivity(Context context) {
        // ActivityProvider reaches this through INSTANCE to build the Optional it returns.
        return MissionsActivity.Companion.newIntent(context);
    }

    /**
     * The dashboard's missions button presenter, fed by the cached feature statuses and the
     * missions toggle; a tap on it tells the dashboard about the mission navigation.
     */
    public final MissionsButtonPresenter buttonContainerPresenter(MissionsButtonContract.View view) {
        // Arguments follow MissionsButtonPresenter's constructor order: the view, the two
        // must-show providers, the mission finder, the tracker, the preferences events, the
        // exception logger, the cached feature-status stream and the toggles service. The last is
        // a GameModeButtonNotifier, made fresh on each call over the dashboard events notifier.
        return new MissionsButtonPresenter(view, MissionActions.provideMustShowMissionButton(),
                MissionActions.provideMustShowMissionNotification(), MissionActions.provideFindMission(),
                MissionActions.provideMissionsTracker(), MissionActions.provideMissionSharedPreferencesEvents(),
                ExceptionLoggerFactory.provide(), FeaturesServiceFactory.create().getCachedFeatureStatusObservable(),
                TogglesModule.getTogglesService(), new GameModeButtonNotifier(DashboardModule.INSTANCE.provideEventsNotifier()));
    }
}
