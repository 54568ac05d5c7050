/*
 * Decides whether the missions button shows, with or without a badge, and opens the missions
 * screen on a tap. Two paths drive the view. One is the feature stream subscribed in the
 * constructor, which takes the first missions feature and, with the missions-v4 toggle on, shows
 * the V2 button with that feature's count. The other is onViewAvailable, which loads a mission and
 * applies the show-button and show-notification rules. All subscriptions share one
 * CompositeDisposable that onViewDestroyed clears. The last missions feature seen is kept, so
 * opening the screen can report whether it had notifications.
 */
package com.drabenex.preguntados.missions.v4.presentation.button;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.missions.v4.core.action.FindMission;
import com.drabenex.preguntados.missions.v4.core.action.MustShowMissionButton;
import com.drabenex.preguntados.missions.v4.core.action.MustShowMissionNotification;
import com.drabenex.preguntados.missions.v4.core.domain.mission.Mission;
import com.drabenex.preguntados.missions.v4.core.service.MissionEvents;
import com.drabenex.preguntados.missions.v4.infraestructure.analytics.MissionsTracker;
import com.drabenex.preguntados.toggles.domain.service.TogglesService;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.List;

public final class MissionsButtonPresenter implements MissionsButtonContract.Presenter {
    /**
     * Last missions feature from the stream. It is null until one arrives, and while null
     * openMissions sends no navigation event.
     */
    private Feature feature;
    private final FindMission findMission;
    private final ExceptionLogger exceptionLogger;
    private final Observable<FeatureStatusEvent> featureObservable;
    private final GameModeButtonNotifier gameModeButtonNotifier;
    private Mission mission;
    private final MissionEvents missionEvents;
    private final MissionsTracker missionsTracker;
    private final MustShowMissionButton mustShowMissionButton;
    private final MustShowMissionNotification mustShowMissionNotification;
    /**
     * Holds the feature subscription and every mission load. Clearing it disposes them all but
     * leaves it usable, so later loads can still be added.
     */
    private CompositeDisposable subscriptions;
    private final TogglesService toggleService;
    private final MissionsButtonContract.View view;

    public MissionsButtonPresenter(MissionsButtonContract.View view, MustShowMissionButton mustShowMissionButton,
                                   MustShowMissionNotification mustShowMissionNotification, FindMission findMission,
                                   MissionsTracker missionsTracker, MissionEvents missionEvents,
                                   ExceptionLogger exceptionLogger, Observable<FeatureStatusEvent> featureObservable,
                                   TogglesService toggleService, GameModeButtonNotifier gameModeButtonNotifier) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(mustShowMissionButton, "mustShowMissionButton");
        Intrinsics.checkParameterIsNotNull(mustShowMissionNotification, "mustShowMissionNotification");
        Intrinsics.checkParameterIsNotNull(findMission, "findMission");
        Intrinsics.checkParameterIsNotNull(missionsTracker, "missionsTracker");
        Intrinsics.checkParameterIsNotNull(missionEvents, "missionEvents");
        Intrinsics.checkParameterIsNotNull(exceptionLogger, "exceptionLogger");
        Intrinsics.checkParameterIsNotNull(featureObservable, "featureObservable");
        Intrinsics.checkParameterIsNotNull(toggleService, "toggleService");
        Intrinsics.checkParameterIsNotNull(gameModeButtonNotifier, "gameModeButtonNotifier");
        this.view = view;
        this.mustShowMissionButton = mustShowMissionButton;
        this.mustShowMissionNotification = mustShowMissionNotification;
        this.findMission = findMission;
        this.missionsTracker = missionsTracker;
        this.missionEvents = missionEvents;
        this.exceptionLogger = exceptionLogger;
        this.featureObservable = featureObservable;
        this.toggleService = toggleService;
        this.gameModeButtonNotifier = gameModeButtonNotifier;
        // Must exist before subscribeToFeatures runs, because that method adds its disposable to
        // it.
        this.subscriptions = new CompositeDisposable();
        // Feature updates start as soon as the presenter is built, with no call from the view
        // needed.
        subscribeToFeatures();
    }

    /**
     * Takes the first feature whose isMissions is true; for example [other, missionsA, missionsB]
     * picks missionsA. With no match, the stored feature and the view stay as they were.
     */
    private final void onFeaturesUpdated(List<? extends Feature> list) {
        Object candidate;
        Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            if (((Feature) candidate).isMissions()) {
                break;
            }
        }
        Feature feature = (Feature) candidate;
        if (feature != null) {
            this.feature = feature;
            applyFeature(feature);
        }
    }

    private final void subscribeToFeatures() {
        // Each event's available features go through onFeaturesUpdated on the schedulers that
        // RXUtils.applySchedulers sets.
        Disposable disposable = this.featureObservable.compose(RXUtils.applySchedulers()).subscribe(new Consumer<FeatureStatusEvent>() {
            @Override
            public final void accept(FeatureStatusEvent event) {
                MissionsButtonPresenter.this.onFeaturesUpdated(event.getAvailableFeatures());
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(disposable, "featureObservable\n      \u2026e(it.availableFeatures) }");
        // Added to the shared container so onViewDestroyed stops feature updates along with the
        // mission loads.
        DisposableKt.addTo(disposable, this.subscriptions);
    }

    /**
     * Show path: records the button as displayed, shows it, then sets the badge. The badge is only
     * updated when the button is shown.
     */
    private final void updateButtonVisibility(Mission mission) {
        if (this.mustShowMissionButton.evaluate(mission)) {
            markButtonDisplayed();
            this.view.showButton();
            updateNotificationBadge(mission);
            return;
        }
        this.view.hideButton();
    }

    private final void updateNotificationBadge(Mission mission) {
        // This badge carries no count, unlike the one applyFeature sets from a feature's
        // notification count.
        if (this.mustShowMissionNotification.evaluate(mission)) {
            this.view.showNotificationBadge();
        } else {
            this.view.hideNotificationBadge();
        }
    }

    @Override
    public void onButtonClicked() {
        // Opens missions at once, with no mission load first, unlike onButtonClickedV2.
        openMissions();
    }

    @Override
    public void onButtonClickedV2() {
        // Loads a mission before opening. A found mission is recorded as displayed and opens
        // missions. An error is logged and hides the button. An empty result hides the button
        // without opening anything.
        this.subscriptions.add(this.findMission.execute().compose(RXUtils.applyMaybeSchedulers()).subscribe(new Consumer<Mission>() {
            @Override
            public final void accept(Mission mission) {
                MissionsButtonPresenter.this.onMissionLoaded(mission);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                MissionsButtonPresenter.this.handleError(throwable);
            }
        }, new Action() {
            @Override
            public final void run() {
                MissionsButtonPresenter.this.view.hideButton();
            }
        }));
    }

    @Override
    public void onViewAvailable() {
        // Same load and error handling as onButtonClickedV2, but a found mission only decides
        // visibility and badge through onMissionFound instead of opening the screen.
        this.subscriptions.add(this.findMission.execute().compose(RXUtils.applyMaybeSchedulers()).subscribe(new Consumer<Mission>() {
            @Override
            public final void accept(Mission mission) {
                MissionsButtonPresenter.this.onMissionFound(mission);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                MissionsButtonPresenter.this.handleError(throwable);
            }
        }, new Action() {
            @Override
            public final void run() {
                MissionsButtonPresenter.this.view.hideButton();
            }
        }));
    }

    @Override
    public void onViewDestroyed() {
        // Disposes pending loads and the feature subscription; the presenter can still add new
        // subscriptions afterwards.
        this.subscriptions.clear();
    }

    private final void applyFeature(Feature feature) {
        // Checked on every feature update. With the toggle on and a feature count of 3, the V2
        // button shows with a badge of 3. With it off, the button hides even though a missions
        // feature exists.
        if (this.toggleService.find("is_missions_v4_enabled", false).isEnabled()) {
            this.view.showButtonV2();
            this.view.showNotificationBadge(feature.getNotificationCount());
            return;
        }
        this.view.hideButton();
    }

    private final void onMissionLoaded(Mission mission) {
        this.mission = mission;
        // The button is recorded as displayed before the missions screen opens.
        markButtonDisplayed();
        openMissions();
    }

    private final void markButtonDisplayed() {
        // The flag is saved once; later calls find it already set and write nothing.
        if (!this.missionEvents.wasMissionButtonDisplayed()) {
            this.missionEvents.saveMissionButtonDisplayed();
        }
    }

    private final void onMissionFound(Mission mission) {
        this.mission = mission;
        updateButtonVisibility(mission);
    }

    /**
     * Shared by both load paths, so any load failure is logged and leaves the button hidden.
     */
    private final void handleError(Throwable throwable) {
        this.exceptionLogger.log(throwable);
        this.view.hideButton();
    }

    private final void openMissions() {
        this.view.showView();
        Feature feature = this.feature;
        // The navigation event goes out only once a missions feature has arrived. Its flag is true
        // when that feature's count is above zero: a count of 2 gives true, and 0 gives false.
        if (feature != null) {
            this.gameModeButtonNotifier.notifyMissionNavigationEvent(feature.getNotificationCount() > 0);
        }
    }
}
