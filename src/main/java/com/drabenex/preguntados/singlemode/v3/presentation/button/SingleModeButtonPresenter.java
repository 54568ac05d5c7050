/*
 * Drives the single mode button from a stream of feature status events. onButtonRequested
 * subscribes on the schedulers from RXUtils, and each event reaches handleFeatureStatus through
 * FeatureStatusConsumer. The button is shown with its badge when the SINGLE_MODE_V2 feature is
 * present and hidden otherwise. Badge changes and navigation go through whenViewActive.
 * Subscriptions sit in one CompositeDisposable, which onViewDestroyed clears.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.button;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import com.drabenex.preguntados.features.core.domain.Feature;

import com.drabenex.preguntados.singlemode.v3.core.analytics.SingleModeAnalyticsTracker;
import com.drabenex.preguntados.singlemode.v3.core.services.SingleModeEvents;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import kotlin.Unit;

public final class SingleModeButtonPresenter implements SingleModeButtonContract.Presenter {
    /**
     * Holds every feature status subscription; clearing it on destroy disposes them but leaves the
     * container usable for new ones.
     */
    private final CompositeDisposable subscriptions;
    private final SingleModeAnalyticsTracker analytics;
    private final SingleModeEvents events;
    final SingleModeButtonContract.View view;
    private final SoundPlayer soundPlayer;
    private final Observable<FeatureStatusEvent> featureStatus;

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onButtonRequested() {
        // Each call adds a separate subscription that stays live until onViewDestroyed.
        this.subscribeToFeatureStatus();
    }

    private final void subscribeToFeatureStatus() {
        Disposable subscription = this.featureStatus.compose(RXUtils.applySchedulers()).subscribe((Consumer)(new FeatureStatusConsumer(this)));
    this.subscriptions.add(subscription);
    }

    final void handleFeatureStatus(FeatureStatusEvent featureStatus) {
        // A null result means the event holds no SINGLE_MODE_V2 feature, which hides the button
        // instead of showing it.
        Feature feature = findSingleModeFeature(featureStatus);
        if(feature != null) {
            showFeature(feature);
        } else {
            hideSingleModeButton();
        }

    }

    private final void hideSingleModeButton() {
        this.view.hideButton();
    }

    private final Feature findSingleModeFeature(FeatureStatusEvent featureStatus) {
        return featureStatus.findFeature(Feature.Type.SINGLE_MODE_V2);
    }

    private final void showFeature(Feature feature) {
        this.view.showButton();
        this.updateNotificationBadge(feature.getNotificationCount());
        this.trackButtonDisplayed();
    }

    private final void updateNotificationBadge(int count) {
        kotlin.jvm.functions.Function1<SingleModeButtonContract.View, Unit> action = null;
        // Zero hides the badge. Any other count, for example 3, builds ShowBadgeAction(this, 3),
        // so the badge displays 3.
        if(count == 0) {
            action = (kotlin.jvm.functions.Function1<SingleModeButtonContract.View, Unit>)(new HideBadgeAction(this));
        } else {
            action = (kotlin.jvm.functions.Function1<SingleModeButtonContract.View, Unit>)(new ShowBadgeAction(this, count));
        }

        this.whenViewActive(action);
    }

    @Override
    public void onButtonClicked() {
        // The sound plays even when the view is inactive. Only the navigation is gated, and the
        // click is tracked in either case.
        this.soundPlayer.playButtonFeedback();
        this.whenViewActive((kotlin.jvm.functions.Function1)(new GoToMainAction(this)));
        this.analytics.trackClickButton();
    }

    @Override
    public void onViewDestroyed() {
        this.subscriptions.clear();
    }

    private final void trackButtonDisplayed() {
        // The events store makes the show-button analytics fire once: the first display tracks it
        // and records the flag, and later displays see the flag and skip.
        if(!this.events.wasButtonAlreadyDisplayed()) {
            this.analytics.trackShowButton();
            this.events.saveButtonDisplayed();
        }

    }

    private final void whenViewActive(kotlin.jvm.functions.Function1<? super SingleModeButtonContract.View, Unit> action) {
        // When the view is inactive the action is skipped entirely, so badge changes and
        // navigation requested at that moment are dropped, not queued.
        if(this.view.isActive()) {
            action.invoke(this.view);
        }

    }

    public SingleModeButtonPresenter(SingleModeButtonContract.View view, SingleModeAnalyticsTracker analytics, SingleModeEvents events, SoundPlayer soundPlayer, Observable<FeatureStatusEvent> featureStatus) {
        this.view = view;
        this.analytics = analytics;
        this.events = events;
        this.soundPlayer = soundPlayer;
        this.featureStatus = featureStatus;
        this.subscriptions = new CompositeDisposable();
    }
}
