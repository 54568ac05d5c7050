/*
 * Decides from a stream of feature-status events whether the daily question button is visible and
 * what badge it carries, and handles its clicks. onViewReady subscribes to the stream and holds
 * the subscription in a CompositeDisposable that onViewReleased clears, so ready and released
 * calls must pair. Each event either shows the button with its notification count or hides it.
 * hasBadge keeps the last shown badge state, and a click reports it when navigation is notified.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.presentation;

import android.util.Log;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v4.service.DailyQuestionEvents;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;

public final class DailyQuestionButtonPresenter implements DailyQuestionButtonContract.Presenter {

    private final Observable<FeatureStatusEvent> featureStatus;
    private final GameModeButtonNotifier eventsNotifier;
    private final DailyQuestionEvents dailyQuestionEvents;
    private final CompositeDisposable compositeDisposable;
    private final DailyQuestionButtonContract.View view;
    /**
     * True only after the latest shown event had a count above zero; false until such an event
     * arrives, and a hide leaves it unchanged.
     */
    private boolean hasBadge;

    public DailyQuestionButtonPresenter(DailyQuestionButtonContract.View view, Observable<FeatureStatusEvent> featureStatus, DailyQuestionEvents dailyQuestionEvents, GameModeButtonNotifier eventsNotifier) {
        this.view = view;
        this.featureStatus = featureStatus;
        this.dailyQuestionEvents = dailyQuestionEvents;
        this.eventsNotifier = eventsNotifier;
        this.compositeDisposable = new CompositeDisposable();
    }

    private final void handleFeatureStatus(FeatureStatusEvent featureStatusEvent) {
        // A null feature means the event has no daily question entry, and the button is hidden.
        Feature dailyQuestion = featureStatusEvent.findDailyQuestion();
        if (dailyQuestion != null) {
            showButton(dailyQuestion.getNotificationCount());
        } else {
            hideButton();
        }
    }

    @Override
    public void onButtonClicked() {
        // Navigation is reported before the mode opens and carries whether a badge was showing at
        // click time.
        this.eventsNotifier.notifyDailyQuestionNavigation(this.hasBadge);
        this.view.openDailyQuestion();
    }

    @Override
    public void onViewReady() {
        Observable<FeatureStatusEvent> scheduledStatus = this.featureStatus.compose(RXUtils.applySchedulers());
        // errors are only logged; completion needs no handling
        DisposableKt.addTo(SubscribersKt.subscribeBy(scheduledStatus, error -> {
            logError(error);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE, event -> {
            handleFeatureStatus(event);
            return Unit.INSTANCE;
        }), this.compositeDisposable);
    }

    @Override
    public void onViewReleased() {
        // clear disposes the subscriptions but leaves the CompositeDisposable usable, so a later
        // onViewReady can subscribe again.
        this.compositeDisposable.clear();
    }

    private final void hideButton() {
        this.view.hide();
    }

    private final void showButton(int badgeCount) {
        this.view.show();
        // Each shown event records that the button was displayed, including events that repeat the
        // same state.
        this.dailyQuestionEvents.saveButtonDisplayed();
        // Example: a count of 3 sets hasBadge and shows a badge of 3, while a count of 0 or below
        // clears the flag and hides the badge.
        if (badgeCount > 0) {
            this.hasBadge = true;
            this.view.showNotifications(badgeCount);
            return;
        }
        this.hasBadge = false;
        this.view.hideNotifications();
    }

    private final void logError(Throwable throwable) {
        Log.e("DailyQuestionButton", "error al intentar mostrar el boton", throwable);
    }
}
