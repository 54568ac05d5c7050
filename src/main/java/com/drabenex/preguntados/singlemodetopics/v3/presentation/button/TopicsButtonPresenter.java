/*
 * Drives the topics game-mode button from a stream of feature-status events. While the view is
 * attached, the presenter subscribes to that stream. It shows the button with a badge when the
 * topics feature is present and hides it otherwise. The badge state it last saw is kept and reused
 * on click for tracking and for the navigation notifier. onAttachedToWindow must come before
 * onDetachedFromWindow, which drops the subscription. Clicks always track and play a sound but
 * navigate only while the view is attached.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.button;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TopicsButtonPresenter implements TopicsButtonContract.Presenter {

    private final TopicsButtonContract.View view;
    private final SoundPlayer soundPlayer;
    private final TopicsTracker analytics;
    private final CompositeDisposable compositeDisposable;
    private final Observable<FeatureStatusEvent> featureStatusObservable;
    private final GameModeButtonNotifier gameModeButtonNotifier;
    /**
     * Starts false and is updated only when an event carries the topics feature; a later event
     * without it hides the button but leaves this value as it was.
     */
    private boolean isShowingBadge;

    // Notifies the navigation and runs the action only while the view is attached.
    private void runIfViewActive(Function1<? super TopicsButtonContract.View, Unit> action) {
        if (this.view.isActive()) {
            this.gameModeButtonNotifier.notifyTopicsV3Navigation(this.isShowingBadge);
            action.invoke(this.view);
        }

    }

    @Override
    public void onAttachedToWindow() {
        // The subscription is added to compositeDisposable so that detaching stops further view
        // updates.
        Disposable disposable = this.featureStatusObservable.compose(RXUtils.applySchedulers()).subscribe(new Consumer<FeatureStatusEvent>() {
            @Override
            public final void accept(FeatureStatusEvent event) {
                TopicsButtonPresenter presenter = TopicsButtonPresenter.this;
                presenter.onFeatureStatusReceived(event);
            }
        });
        DisposableKt.addTo(disposable, this.compositeDisposable);
    }

    @Override
    public void onDetachedFromWindow() {
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // attach can subscribe again.
        this.compositeDisposable.clear();
    }

    @Override
    public void onButtonClicked() {
        // Tracking and sound run on every click, even when the view is no longer attached and
        // navigation is skipped.
        this.analytics.trackTapButton(this.isShowingBadge);
        this.soundPlayer.playButtonFeedback();
        class GoToMainActivityAction extends Lambda implements Function1 {
            GoToMainActivityAction() {
                super(1);
            }

            public final void navigateToMain(TopicsButtonContract.View it) {
                TopicsButtonPresenter presenter = TopicsButtonPresenter.this;
                presenter.view.goToMainActivity();
            }

            @Override
            public Object invoke(Object value) {
                this.navigateToMain((TopicsButtonContract.View) value);
                return Unit.INSTANCE;
            }
        }

        this.runIfViewActive(new GoToMainActivityAction());
    }

    private final void onFeatureStatusReceived(FeatureStatusEvent event) {
        // The button is shown only when the event contains the SINGLE_MODE_TOPICS_V3 feature; an
        // event without it hides the button and leaves the badge untouched.
        Feature feature = event.findFeature(Feature.Type.SINGLE_MODE_TOPICS_V3);
        if (feature != null) {
            this.showButton(feature);
        } else {
            this.hideButton();
        }

    }

    public final void showButton(Feature feature) {
        this.analytics.trackShowButton();
        this.view.showButton();
        this.updateBadge(feature);
    }

    private final void updateBadge(Feature feature) {
        // The badge mirrors the feature's notification flag: hasNotifications true shows the
        // badge, and a later false hides it.
        this.isShowingBadge = feature.getHasNotifications();
        if (this.isShowingBadge) {
            this.view.showBadge();
        } else {
            this.view.hideBadge();
        }

    }

    private final void hideButton() {
        this.view.hideButton();
    }

    public TopicsButtonPresenter(TopicsButtonContract.View view, SoundPlayer soundPlayer, TopicsTracker analytics, Observable<FeatureStatusEvent> featureStatusObservable, GameModeButtonNotifier gameModeButtonNotifier) {
        this.view = view;
        this.soundPlayer = soundPlayer;
        this.analytics = analytics;
        this.featureStatusObservable = featureStatusObservable;
        this.gameModeButtonNotifier = gameModeButtonNotifier;
        this.compositeDisposable = new CompositeDisposable();
    }
}
