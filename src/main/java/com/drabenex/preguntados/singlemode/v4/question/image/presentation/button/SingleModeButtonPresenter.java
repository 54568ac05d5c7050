/*
 * Drives the single-mode button from a stream of feature-status events and handles its clicks.
 * onButtonRequested subscribes and keeps the Disposable in a CompositeDisposable, and
 * onViewDestroyed clears it; the view pairs these calls with attach and detach. Each event either
 * shows the button, sets its badge from the missions feature's notification count and records the
 * first display, or hides the button when no such feature is present. A click plays feedback and,
 * when the view is attached, opens the mode's screen through the view.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.button;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.singlemode.v4.question.image.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v4.question.image.core.services.SingleModeEvents;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SingleModeButtonPresenter implements SingleModeButtonContract.Presenter {

    private final CompositeDisposable compositeDisposable;
    private final SingleModeAnalyticsTracker analytics;
    private final SingleModeEvents events;
    private final Observable<FeatureStatusEvent> featureStatus;
    private final SoundPlayer soundPlayer;
    /**
     * Receives all commands. Visibility commands go straight to it, while badge and navigation
     * commands pass through runIfViewActive.
     */
    private final SingleModeButtonContract.View view;

    public SingleModeButtonPresenter(SingleModeButtonContract.View view,
                                     SingleModeAnalyticsTracker analytics,
                                     SingleModeEvents events,
                                     SoundPlayer soundPlayer,
                                     Observable<FeatureStatusEvent> featureStatus) {
        this.view = view;
        this.analytics = analytics;
        this.events = events;
        this.soundPlayer = soundPlayer;
        this.featureStatus = featureStatus;
        compositeDisposable = new CompositeDisposable();

    }

    private void hideButton() {
        view.hideButton();
    }

    /**
     * Each call adds one more subscription. The view calls it at construction, and again on
     * reattach after onViewDestroyed has cleared the earlier one.
     */
    private void subscribeToFeatureStatus() {
        Disposable subscription = featureStatus
                .compose(RXUtils.applySchedulers())
                .subscribe((FeatureStatusEvent featureStatus) -> {
                    handleFeatureStatus(featureStatus);
                });
        compositeDisposable.add(subscription);
    }

    private void saveButtonDisplayedIfNeeded() {
        // Guards the write so the first-display record is saved once, not on every event.
        if (!events.wasButtonAlreadyDisplayed()) {
            events.saveButtonDisplayed();
        }
    }

    @Override
    public void onButtonClicked() {
        // Feedback plays whether or not the view is attached; only the navigation is skipped for a
        // detached view.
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
        // Cancels every subscription but keeps the container reusable for the next
        // onButtonRequested.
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
        // A null feature hides the button. Otherwise showFeature shows it, updates the badge and
        // then records the first display.
        if (missionsFeature != null) {
            showFeature(missionsFeature);
        } else {
            hideButton();
        }
    }

    private void updateNotificationBadge(int notificationsCount) {
        // Any non-zero count, for example 2, shows a badge with that number, while 0 hides the
        // badge instead of showing zero.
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
        // When the view is detached the action is dropped, not deferred.
        if (view.isActive())
            it.invoke(view);
    }
}
