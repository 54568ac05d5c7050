/*
 * Drives the survival mode button from a stream of feature status events. Once the view is ready,
 * the presenter subscribes with the schedulers from RXUtils. Each event shows the button when it
 * carries a SURVIVAL feature and hides it otherwise, and the badge follows that feature's
 * notification flag. The badge state is kept in a field so a click can pass it to the notifier
 * before survival opens. Releasing the view clears the subscription.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v2.presentation;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public final class SurvivalButtonPresenter implements SurvivalButtonContract.Presenter {

    private final CompositeDisposable compositeDisposable;
    private final SurvivalButtonContract.View view;
    private final Observable<FeatureStatusEvent> featureStatus;
    private final GameModeButtonNotifier eventsNotifier;
    /**
     * Badge state from the most recent event; stays false until the first event arrives, so a
     * click before then reports no badge.
     */
    private boolean hasBadge;

    public SurvivalButtonPresenter(SurvivalButtonContract.View view,
                                   Observable<FeatureStatusEvent> featureStatus,
                                   GameModeButtonNotifier eventsNotifier) {

        this.view = view;
        this.featureStatus = featureStatus;
        this.eventsNotifier = eventsNotifier;
        this.compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void onViewReady() {
        subscribeToFeatureStatus();
    }

    @Override
    public void onViewReleased() {
        // clear() disposes the subscription but leaves the container usable, so a later
        // onViewReady can subscribe again.
        compositeDisposable.clear();
    }

    @Override
    public void onButtonClicked() {
        eventsNotifier.notifySurvivalNavigation(hasBadge);
        view.openSurvival();
    }

    private void subscribeToFeatureStatus() {
        // Each onViewReady adds one more subscription, so it is meant to be paired with
        // onViewReleased.
        Disposable disposable = featureStatus.compose(RXUtils.applySchedulers())
                                     .subscribe(new Consumer<FeatureStatusEvent>() {
                                         @Override
                                         public final void accept(FeatureStatusEvent it) {
                                             SurvivalButtonPresenter.this.handleFeatureStatus(it);
                                         }
                                     }, new Consumer<Throwable>() {
                                         @Override
                                         public final void accept(Throwable it) {
                                             SurvivalButtonPresenter.this.onFeatureStatusError(it);
                                         }
                                     });

        compositeDisposable.add(disposable);
    }

    private void handleFeatureStatus(FeatureStatusEvent event) {
        // findFeature gives null when the event carries no SURVIVAL feature, and that null is what
        // hides the button.
        Feature survivalFeature = event.findFeature(Feature.Type.SURVIVAL);

        if (survivalFeature != null) {
            showButton();
        } else {
            hideButton();
        }
        // Runs after either branch, so a hidden button also gets its badge hidden and hasBadge
        // reset to false.
        updateBadge(survivalFeature);
    }

    private void updateBadge(Feature feature) {
        // A present feature with notifications shows the badge and sets hasBadge true; a present
        // feature without notifications, or an absent one, hides it.
        if (feature != null && feature.getHasNotifications()) {
            hasBadge = true;
            showBadge();
        } else {
            hasBadge = false;
            hideBadge();
        }
    }

    private void hideBadge() {
        view.showBadgeVisible(false);
    }

    /**
     * Supplying an error consumer keeps RxJava from routing stream errors to its global handler;
     * the stream still ends, so the button keeps its last state until the view is made ready
     * again.
     */
    private void onFeatureStatusError(Throwable throwable) {
        // Errors from the feature status stream are ignored.
    }

    private void hideButton() {
        view.hide();
    }

    private void showBadge() {
        view.showBadgeVisible(true);
    }

    private void showButton() {
        view.show();
    }
}
