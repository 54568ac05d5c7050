/*
 * Shows or hides the single-mode v2 button in response to a stream of feature status events, and
 * keeps its notification badge current. Nothing is watched until onButtonRequested subscribes;
 * each event arriving through RXUtils' schedulers shows the button when the event holds a
 * SINGLE_MODE_V2 feature and hides it otherwise. Badge changes and navigation run as small action
 * classes through whenViewActive, so they take effect only while the view reports itself active.
 * onViewDestroyed clears the held subscriptions, ending delivery of events.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.button.missions.v2;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v3.core.services.SingleModeEvents;
import com.drabenex.preguntados.singlemode.v3.presentation.button.SingleModeButtonContract;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;

import kotlin.Unit;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class SingleModeButtonPresenter implements SingleModeButtonContract.Presenter {
    private final SingleModeAnalyticsTracker analytics;
    private final Observable<FeatureStatusEvent> featureStatus;
    /**
     * Package-visible so the action classes below can reach the view through the presenter.
     */
    final SingleModeButtonContract.View view;
    /**
     * Collects every subscription made by subscribeToFeatureStatus so onViewDestroyed can dispose
     * them together.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables;
    private final SingleModeEvents events;
    private final SoundPlayer soundPlayer;

    @Override
    public void onViewCreated() {
    }

    /**
     * Reports the show event only while events says the button was not yet displayed, then records
     * it, so later displays skip the analytics call.
     */
    private final void trackButtonDisplayed() {
        if (!this.events.wasButtonAlreadyDisplayed()) {
            this.analytics.trackShowButton();
            this.events.saveButtonDisplayed();
        }
    }

    public SingleModeButtonPresenter(SingleModeButtonContract.View view, SingleModeAnalyticsTracker analytics, SingleModeEvents events, SoundPlayer soundPlayer, Observable<FeatureStatusEvent> featureStatus) {
        this.view = view;
        this.analytics = analytics;
        this.events = events;
        this.soundPlayer = soundPlayer;
        this.featureStatus = featureStatus;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    private final Feature findFeature(FeatureStatusEvent featureStatusEvent) {
        return featureStatusEvent.findFeature(Feature.Type.SINGLE_MODE_V2);
    }

    private final void showFeatureButton(Feature feature) {
        this.view.showButton();
        updateNotificationBadge(feature.getNotificationCount());
        trackButtonDisplayed();
    }

    /**
     * A count of 3 runs NotificationCountViewAction and shows 3 on the badge; 0 hides the badge.
     * Any non-zero value, negatives included, takes the first branch.
     */
    private final void updateNotificationBadge(int notificationCount) {
        if (notificationCount != 0) {
            whenViewActive(new NotificationCountViewAction(this, notificationCount));
        } else {
            whenViewActive(new NoNotificationsViewAction(this));
        }
    }

    private final void hideButton() {
        this.view.hideButton();
    }

    /**
     * Each call adds a new subscription, so requesting the button twice leaves two subscriptions,
     * each of which delivers every event to onFeatureStatusChanged.
     */
    private final void subscribeToFeatureStatus() {
        io.reactivex.disposables.Disposable subscribe = this.featureStatus.compose(RXUtils.applySchedulers()).subscribe(new FeatureStatusConsumer(this));
        this.disposables.add(subscribe);
    }

    /**
     * Inactive views skip the action with no retry; showButton and hideButton bypass this check
     * and reach the view directly.
     */
    private final void whenViewActive(Function1<? super SingleModeButtonContract.View, Unit> action) {
        if (this.view.isActive()) {
            action.invoke(this.view);
        }
    }

    /**
     * findFeature returns null when the event has no SINGLE_MODE_V2 feature, which hides the
     * button.
     */
    final void onFeatureStatusChanged(FeatureStatusEvent featureStatusEvent) {
        Feature findFeature = findFeature(featureStatusEvent);
        if (findFeature != null) {
            showFeatureButton(findFeature);
        } else {
            hideButton();
        }
    }

    @Override
    public void onButtonRequested() {
        subscribeToFeatureStatus();
    }

    @Override
    public void onButtonClicked() {
        // Sound and click tracking happen even when the view is inactive; only the navigation
        // depends on isActive.
        this.soundPlayer.playButtonFeedback();
        whenViewActive(new ButtonClickedViewAction(this));
        this.analytics.trackClickButton();
    }

    @Override
    public void onViewDestroyed() {
        // clear disposes the subscriptions but leaves the composite usable, so a later
        // onButtonRequested can subscribe again.
        this.disposables.clear();
    }
}

/**
 * Hands each status event of the presenter's subscription to onFeatureStatusChanged.
 */
final class FeatureStatusConsumer implements Consumer<FeatureStatusEvent> {
    private final SingleModeButtonPresenter presenter;

    FeatureStatusConsumer(SingleModeButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(FeatureStatusEvent featureStatusEvent) {
        this.presenter.onFeatureStatusChanged(featureStatusEvent);
    }
}

/**
 * Run through whenViewActive for a non-zero count: the presenter's view shows the count on its
 * badge.
 */
final class NotificationCountViewAction implements Function1<SingleModeButtonContract.View, Unit> {
    private final SingleModeButtonPresenter presenter;
    private final int notificationCount;

    NotificationCountViewAction(SingleModeButtonPresenter presenter, int notificationCount) {
        this.presenter = presenter;
        this.notificationCount = notificationCount;
    }

    @Override
    public Unit invoke(SingleModeButtonContract.View view) {
        // The argument and presenter.view are the same object, since whenViewActive passes the
        // presenter's own view.
        this.presenter.view.showNotificationBadge(this.notificationCount);
        return Unit.INSTANCE;
    }
}

/**
 * Run through whenViewActive when the count is zero: the presenter's view hides its badge.
 */
final class NoNotificationsViewAction implements Function1<SingleModeButtonContract.View, Unit> {
    private final SingleModeButtonPresenter presenter;

    NoNotificationsViewAction(SingleModeButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(SingleModeButtonContract.View view) {
        this.presenter.view.hideNotificationBadge();
        return Unit.INSTANCE;
    }
}

/**
 * Run through whenViewActive on a click: the presenter's view opens single mode.
 */
final class ButtonClickedViewAction implements Function1<SingleModeButtonContract.View, Unit> {
    private final SingleModeButtonPresenter presenter;

    ButtonClickedViewAction(SingleModeButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Unit invoke(SingleModeButtonContract.View view) {
        this.presenter.view.goToMainActivity();
        return Unit.INSTANCE;
    }
}
