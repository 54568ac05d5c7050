/*
 * Drives the topics game-mode button from feature status events. Each button request clears
 * earlier subscriptions and subscribes anew to the feature-status stream. An event that carries a
 * topics feature shows the button and sets the badge from its notification count; any other event
 * hides the button. The constructor registers a dashboard listener that repeats the request on
 * each UPDATED event, and onViewDestroyed releases both the stream subscriptions and that
 * registration. A click plays feedback, then notifies and navigates only while the view is
 * attached, reporting the badge state left by the latest status event.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.button;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.analytics.TopicsTracker;
import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardEvent;
import com.drabenex.preguntados.ui.dashboard.modes.DashboardUpdates;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TopicsButtonPresenter implements TopicsButtonContract.Presenter {

    private final TopicsButtonContract.View view;
    private final SoundPlayer soundPlayer;
    private final TopicsTracker analytics;
    private final Observable<FeatureStatusEvent> featureStatusObservable;
    private final GameModeButtonNotifier gameModeButtonNotifier;

    private final CompositeDisposable compositeDisposable;
    private final Function1<DashboardEvent, Unit> dashboardObservable;
    /**
     * Handle returned by the dashboard registration in the constructor, disposed in
     * onViewDestroyed; the null check there guards it.
     */
    private Disposable subscription;

    /**
     * Badge state from the last event that carried a topics feature; false until one arrives with
     * a positive count, and left unchanged when an event hides the button.
     */
    private boolean isShowingBadge;

    public TopicsButtonPresenter(TopicsButtonContract.View view, SoundPlayer soundPlayer, TopicsTracker analytics, Observable<FeatureStatusEvent> featureStatusObservable, DashboardUpdates dashboardUpdates, GameModeButtonNotifier gameModeButtonNotifier) {
        this.view = view;
        this.soundPlayer = soundPlayer;
        this.analytics = analytics;
        this.featureStatusObservable = featureStatusObservable;
        this.gameModeButtonNotifier = gameModeButtonNotifier;

        this.compositeDisposable = new CompositeDisposable();
        this.dashboardObservable = new DashboardEventLister();
        // Registering here lets a dashboard UPDATED event trigger a request before the view makes
        // its own first call.
        this.subscription = dashboardUpdates.register(dashboardObservable);
    }

    @Override
    public void onViewCreated() { }

    @Override
    public void onButtonRequested() {
        // Every call replaces the previous subscription in compositeDisposable. The current one is
        // released in onViewDestroyed.
        compositeDisposable.clear();
        subscribeToFeatureStatus();
    }

    private void subscribeToFeatureStatus() {
        // Each event passes through the shared scheduler transformer before onFeatureStatus
        // decides whether to show or hide the button.
        Disposable disposable = featureStatusObservable
                .compose(RXUtils.applySchedulers())
                .subscribe(new Consumer<FeatureStatusEvent>() {
                    @Override
                    public final void accept(FeatureStatusEvent it) {
                        TopicsButtonPresenter topicsButtonPresenter = TopicsButtonPresenter.this;
                        topicsButtonPresenter.onFeatureStatus(it);
                    }
                });
        // Adding the subscription to the composite lets the clear in onButtonRequested or
        // onViewDestroyed dispose it.
        DisposableKt.addTo(disposable, compositeDisposable);
    }

    private void hideTopicsButton() {
        view.hideButton();
    }

    @Override
    public void onButtonClicked() {
        soundPlayer.playButtonFeedback();
        // The sound plays on every click, but the notification and navigation run only when the
        // view reports itself active.
        ifViewActive(new MainActivityNavigation());
    }

    @Override
    public void onViewDestroyed() {
        compositeDisposable.clear();
        // The field is copied to a local before the null check, and the dispose call uses that
        // copy.
        Disposable subscription = this.subscription;
        if (subscription != null) subscription.dispose();
    }

    /**
     * The button is made visible before the badge is set, so the badge is applied to a shown
     * button.
     */
    public final void showButton(Feature feature) {
        view.showButton();
        updateBadge(feature);
    }

    private void onFeatureStatus(FeatureStatusEvent featureStatusEvent) {
        // A null result means the event has no topics feature, and the button is hidden without
        // touching the badge state.
        Feature feature = featureStatusEvent.findTopicsV4();
        if (feature != null) showButton(feature);
        else hideTopicsButton();
    }

    private void updateBadge(Feature feature) {
        // The badge follows the notification count on every status event, so it can turn off as well
        // as on.
        isShowingBadge = feature.getNotificationCount() > 0;
        if (isShowingBadge) view.showBadge();
        else view.hideBadge();
    }

    /**
     * Runs the action on the view only when isActive is true; otherwise the call does nothing.
     */
    private void ifViewActive(Function1<? super TopicsButtonContract.View, Unit> action) {
        if (view.isActive()) action.invoke(view);
    }

    /**
     * Reports the current badge state to the notifier, then asks the presenter's view to open the
     * main topics screen; the parameter is not used, because ifViewActive passes that same view.
     */
    private final class MainActivityNavigation implements Function1<TopicsButtonContract.View, Unit> {
        public void navigateToMain(TopicsButtonContract.View view) {
            gameModeButtonNotifier.notifyTopicsV4Navigation(isShowingBadge);
            TopicsButtonPresenter.this.view.goToMainActivity();
        }

        @Override
        public Unit invoke(TopicsButtonContract.View view) {
            navigateToMain(view);
            return Unit.INSTANCE;
        }
    }

    // Requests the button again every time the dashboard gets updated.
    private final class DashboardEventLister implements Function1<DashboardEvent, Unit> {
        /**
         * Events other than UPDATED are ignored.
         */
        public void onDashboardEvent(DashboardEvent event) {
            if (event == DashboardEvent.UPDATED) onButtonRequested();
        }

        @Override
        public Unit invoke(DashboardEvent event) {
            onDashboardEvent(event);
            return Unit.INSTANCE;
        }
    }

}
