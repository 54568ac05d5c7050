/*
 * Decides from a stream of feature-status events whether the single-mode button is shown and what
 * badge it carries, and handles its clicks. onButtonRequested subscribes and keeps the Disposable
 * in a CompositeDisposable, which onViewDestroyed clears. The view calls these around attach and
 * detach. Each event either shows the button with the missions feature's notification count as a
 * badge, or hides it when the event has no such feature. The latest count is kept so that a click
 * can tell the navigation notifier whether notifications were pending before the screen opens.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.button.missions.v3;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v3.core.services.SingleModeEvents;
import com.drabenex.preguntados.singlemode.v3.presentation.button.SingleModeButtonContract;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleModeButtonPresenter implements SingleModeButtonContract.Presenter {

    private final GameModeButtonNotifier eventsNotifier;
    private final CompositeDisposable compositeDisposable;
    private final SingleModeAnalyticsTracker analytics;
    private final SingleModeEvents events;
    /**
     * Source of feature-status events. Each subscribe call starts a separate subscription, and all
     * of them are held in compositeDisposable.
     */
    private final Observable<FeatureStatusEvent> featureStatus;
    private final SoundPlayer soundPlayer;
    private final SingleModeButtonContract.View view;
    /**
     * Last count passed to updateNotificationBadge. It stays 0 until the first event arrives, so a
     * click before then reports no notifications.
     */
    private int notificationsCount;

    public SingleModeButtonPresenter(SingleModeButtonContract.View view,
                                     SingleModeAnalyticsTracker analytics,
                                     SingleModeEvents events,
                                     SoundPlayer soundPlayer,
                                     Observable<FeatureStatusEvent> featureStatus,
                                     GameModeButtonNotifier eventsNotifier) {
        this.view = view;
        this.analytics = analytics;
        this.events = events;
        this.soundPlayer = soundPlayer;
        this.featureStatus = featureStatus;
        this.eventsNotifier = eventsNotifier;
        compositeDisposable = new CompositeDisposable();

    }

    private void hideButton() {
        view.hideButton();
    }

    private void subscribeToFeatureStatus() {
        // Composes in the RXUtils.applySchedulers transformer, then keeps the Disposable so that
        // onViewDestroyed can cancel it.
        Disposable subscription = featureStatus
                .compose(RXUtils.applySchedulers())
                .subscribe((FeatureStatusEvent featureStatus) -> {
                    handleFeatureStatus(featureStatus);
                });
        compositeDisposable.add(subscription);
    }

    private void saveButtonDisplayedIfNeeded() {
        // Checks first, so the displayed flag is written only the first time the button is shown,
        // not on every event.
        if (!events.wasButtonAlreadyDisplayed()) {
            events.saveButtonDisplayed();
        }
    }

    @Override
    public void onButtonClicked() {
        // Reports pending notifications from the stored count, so 3 gives true and 0 gives false.
        // Feedback also plays when the view is detached, since only the navigation needs an active
        // view.
        eventsNotifier.notifyTriviathonNavigation(notificationsCount > 0);
        soundPlayer.playButtonFeedback();
        runIfViewActive(it -> {
            it.goToMainActivity();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void onButtonRequested() {
        subscribeToFeatureStatus();
    }

    @Override
    public void onViewCreated() {
        // Do Nothing
    }

    @Override
    public void onViewDestroyed() {
        // clear, unlike dispose, leaves the container usable, so a later onButtonRequested can add
        // a new subscription to it.
        compositeDisposable.clear();
    }

    private Feature findMissionsV3Feature(FeatureStatusEvent featureStatus) {
        return featureStatus.findTriviathonMissionsV3();
    }

    private void showFeature(Feature feature) {
        view.showButton();
        updateNotificationBadge(feature.getNotificationCount());
        saveButtonDisplayedIfNeeded();
    }

    private void handleFeatureStatus(FeatureStatusEvent featureStatus) {
        Feature missionsFeature = findMissionsV3Feature(featureStatus);
        // A null result hides the button. Visibility changes are not gated on isActive, unlike the
        // badge and navigation calls.
        if (missionsFeature != null) {
            showFeature(missionsFeature);
        } else {
            hideButton();
        }
    }

    private void updateNotificationBadge(int notificationsCount) {
        // Stored before the branch so the click report matches the badge. A count of 5 shows a
        // badge of 5, while 0 hides the badge rather than showing zero.
        this.notificationsCount = notificationsCount;
        if (notificationsCount != 0)
            runIfViewActive(it -> {
                it.showNotificationBadge(notificationsCount);
                return Unit.INSTANCE;
            });
        else
            runIfViewActive(it -> {
                it.hideNotificationBadge();
                return Unit.INSTANCE;
            });
    }

    private void runIfViewActive(Function1<? super SingleModeButtonContract.View, Unit> it) {
        // When the view is not attached the action is dropped, and nothing is queued for a later
        // attach.
        if (view.isActive())
            it.invoke(view);
    }
}
