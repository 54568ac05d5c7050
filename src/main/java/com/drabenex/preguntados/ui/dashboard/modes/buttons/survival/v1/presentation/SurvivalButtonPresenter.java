/*
 * Decides whether the survival dashboard button and its badge are shown, from a stream of feature
 * status events and the time the player last opened survival. onViewReady subscribes to the stream
 * and onViewReleased drops the subscription. Each event shows the button when the survival feature
 * is present and hides both button and badge otherwise. A click opens survival and stores the
 * current time, which keeps the badge off for 12 hours.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.survival.v1.presentation;

import android.util.Log;

import com.drabenex.preguntados.features.core.domain.Feature;
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;
import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.Hours;

public final class SurvivalButtonPresenter implements SurvivalButtonContract.Presenter
{
    private final SurvivalButtonContract.View view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final UserEvents userEvents;
    private final Clock clock;
    private final Observable<FeatureStatusEvent> featureStatus;

    public SurvivalButtonPresenter(SurvivalButtonContract.View view, UserEvents userEvents, Clock clock, Observable<FeatureStatusEvent> featureStatus)
    {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(userEvents, "userEvents");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(featureStatus, "featureStatus");
        this.view = view;
        this.userEvents = userEvents;
        this.clock = clock;
        this.featureStatus = featureStatus;
    }

    public void onViewReady()
    {
        // Each call adds another subscription, so calling twice without onViewReleased in between
        // handles every event twice.
        subscribeToFeatureStatus();
    }

    public void onViewReleased()
    {
        disposables.clear();
    }

    private final void subscribeToFeatureStatus()
    {
        Observable observable = featureStatus.compose(RXUtils.applySchedulers());
        Intrinsics.checkExpressionValueIsNotNull(observable, "featureStatus.compose(RXUtils.applySchedulers())");
        // In RxKotlin's subscribeBy order, the second argument handles errors, the lambda ignores
        // completion and the last one handles each event. The subscription joins disposables so
        // that onViewReleased can end it.
        DisposableKt.addTo(SubscribersKt.subscribeBy(observable, new GameRepositoryInitializer(this), () -> Unit.INSTANCE, new GameChangeEventsInitializer(this)), disposables);
    }

    final void handleFeatureStatus(FeatureStatusEvent featureStatusEvent)
    {
        if (featureStatusEvent.findFeature(Feature.Type.SURVIVAL) != null)
        {
            showButton();
            updateBadge();
        }
        else
        {
            hideButton();
            hideBadge();
        }
    }

    private final void showButton()
    {
        view.show();
    }

    private final void hideButton()
    {
        view.hide();
    }

    private final void updateBadge()
    {
        boolean showBadge = shouldShowBadge();
        view.showBadgeVisible(showBadge);
    }

    private final void hideBadge()
    {
        view.showBadgeVisible(false);
    }

    private final boolean shouldShowBadge()
    {
        // No saved time means the badge shows. Otherwise Hours.hoursBetween counts whole hours:
        // with a last game at 08:00, the badge stays off at 19:59 (11 hours) and returns at 20:00
        // (12 hours).
        return userEvents.lastGameTime() == null || Hours.hoursBetween(userEvents.lastGameTime(), clock.currentTime()).compareTo(Hours.hours(12)) >= 0;
    }

    final void logError(Throwable throwable)
    {
        Log.e("SurvivalButton", "error al intentar mostrar el boton", throwable);
    }

    public void onButtonClicked()
    {
        view.openSurvival();
        // The time is saved after the screen is opened, and it affects the badge only at the next
        // feature status event.
        userEvents.saveLastGameTime(clock.currentTime());
    }
}
