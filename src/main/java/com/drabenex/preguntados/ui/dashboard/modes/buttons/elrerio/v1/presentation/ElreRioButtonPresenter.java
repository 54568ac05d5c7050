/*
 * Shows or hides a game-mode button from a stream of feature status events, and forwards clicks.
 * onViewReady subscribes to the feature status observable on the schedulers supplied by RXUtils.
 * Each event is checked for the PIC_DUEL_V1 feature: if it is present the view is shown, otherwise
 * it is hidden. A stream error is only logged, and no further events arrive after it.
 * onViewReleased clears the shared CompositeDisposable, so the view should pair each onViewReady
 * with an onViewReleased.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.elrerio.v1.presentation;

import android.util.Log;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.features.infrastructure.GameModeButtonNotifier;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

public final class ElreRioButtonPresenter implements ElreRioButtonContract.Presenter {

    private final CompositeDisposable compositeDisposable;
    private final GameModeButtonNotifier eventsNotifier;
    private final Observable<FeatureStatusEvent> featureStatus;
    private final ElreRioButtonContract.View view;

    public ElreRioButtonPresenter(ElreRioButtonContract.View view, Observable<FeatureStatusEvent> featureStatus, GameModeButtonNotifier eventsNotifier) {
        this.view = view;
        this.featureStatus = featureStatus;
        this.eventsNotifier = eventsNotifier;
        this.compositeDisposable = new CompositeDisposable();
    }

    public void onViewReady() {
        subscribeToFeatureStatus();
    }

    public void onViewReleased() {
        // clear disposes every held subscription but leaves the container usable, so a later
        // onViewReady can subscribe again.
        this.compositeDisposable.clear();
    }

    private final void subscribeToFeatureStatus() {
        Disposable disposable = this.featureStatus.compose(RXUtils.applySchedulers()).subscribe(new Consumer<FeatureStatusEvent>() {
            @Override
            public final void accept(FeatureStatusEvent featureStatusEvent) {
                handleFeatureStatus(featureStatusEvent);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                logError(throwable);
            }
        });
        this.compositeDisposable.add(disposable);
    }

    private final void logError(Throwable throwable) {
        Log.e("ElreRioButton", "error al intentar mostrar el boton", throwable);
    }

    private final void handleFeatureStatus(FeatureStatusEvent featureStatusEvent) {
        // Only whether the feature appears in the event matters here; nothing inside the found
        // feature is inspected.
        if (featureStatusEvent.findFeature(Feature.Type.PIC_DUEL_V1) != null) {
            showButton();
        } else {
            hideButton();
        }
    }

    private final void showButton() {
        this.view.show();
    }

    private final void hideButton() {
        this.view.hide();
    }

    /**
     * The navigation event is sent to the notifier before the view is asked to open the feature.
     */
    public void onButtonClicked() {
        this.eventsNotifier.notifyElreRioNavigation();
        this.view.openFeature();
    }
}
