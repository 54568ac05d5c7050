/*
 * Connects every AppCompatActivity to the ranking events. When the activity is created, this gets
 * the activity's RankingViewModel and observes its points and season-end events, showing a points
 * dialog or a season-end dialog for each one. On resume it calls connect on the same view model,
 * and on pause it calls disconnect, so the subscriptions are dropped while the activity is paused.
 * Each callback gets the view model through a ViewModelProvider on the activity, so all of them
 * reach the one instance scoped to that activity. RankingPointsViewModelFactory builds that
 * instance on the first request. Other activity types are ignored.
 */
package com.drabenex.preguntados.ranking.v1.presentation.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v1.presentation.dialog.points.RankingPointsDialog;
import com.drabenex.preguntados.ranking.v1.presentation.dialog.points.RankingPointsViewModelFactory;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.seasonend.SeasonEndDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RankingActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Only AppCompatActivity is handled, because the casts below to ViewModelStoreOwner and
        // LifecycleOwner depend on it; other activities get no ranking dialogs.
        if (activity instanceof AppCompatActivity) {
            // The first get for this activity builds the view model through the factory, and its
            // constructor already connects to both event sources; later gets return the stored
            // instance.
            ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity,
                    new RankingPointsViewModelFactory(activity))
                    .get(RankingViewModel.class);
            RankingViewModel rankingViewModel = (RankingViewModel) viewModel;
            SingleLiveEvent<RankingPointsEvent> newRankingPointsEvent = rankingViewModel.getNewRankingPointsEvent();
            LifecycleOwner lifecycelOwner = (LifecycleOwner) activity;
            Function1<RankingPointsEvent, Unit> pointsObserver = new PointsEventObserver(activity);
            // Each observer holds the activity, so every dialog is shown on the activity whose
            // view model delivered the event.
            LiveDataExtensionsKt.onChange(lifecycelOwner, newRankingPointsEvent, pointsObserver);
            SingleLiveEvent<SeasonEndEvent> seasonEndEvent = rankingViewModel.getSeasonEndEvent();
            Function1<SeasonEndEvent, Unit> seasonEndObserver = new SeasonEndObserver(activity);
            LiveDataExtensionsKt.onChange(lifecycelOwner, seasonEndEvent, seasonEndObserver);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            // Disposes both subscriptions while paused; the view model and the LiveData observers
            // stay in place, so a later resume can reconnect.
            ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity,
                    new RankingPointsViewModelFactory(activity))
                    .get(RankingViewModel.class);
            ((RankingViewModel) viewModel).disconnect();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity,
                    new RankingPointsViewModelFactory(activity))
                    .get(RankingViewModel.class);
            RankingViewModel rankingViewModel = (RankingViewModel) viewModel;
            // connect subscribes only the streams whose subscription is currently null, so the
            // first resume after creation does not duplicate the subscriptions the constructor
            // already made.
            rankingViewModel.connect();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    private final void showPointsDialog(Activity activity, RankingPointsEvent rankingPointsEvent) {
        // The dialog shows the event's points and dismisses itself after its auto-dismiss delay.
        RankingPointsDialog rankingPointsDialog = new RankingPointsDialog(activity, R.style.RankingDialog);
        rankingPointsDialog.show(rankingPointsEvent.getPoints());
    }

    private final void showSeasonEndDialog(Activity activity) {
        // The dismiss callback is the shared action that tells the ranking module the season-end
        // dialog was closed.
        new SeasonEndDialog(activity, R.style.RankingDialog, null).show(EndSeasonDialogDismissedAction.INSTANCE);
    }

    /**
     * Function object that keeps the activity, so an incoming points event becomes a dialog on
     * that activity.
     */
    private final class PointsEventObserver extends Lambda<Unit> implements Function1<RankingPointsEvent, Unit> {
        final Activity activity;

        public final void onPointsEvent(RankingPointsEvent rankingPointsEvent) {
            RankingActivityLifecycleCallback rankingActivityLifecycleCallback = RankingActivityLifecycleCallback.this;
            Activity activity = this.activity;
            rankingActivityLifecycleCallback.showPointsDialog(activity, rankingPointsEvent);
        }

        @Override
        public Unit invoke(RankingPointsEvent rankingPointsEvent) {
            onPointsEvent(rankingPointsEvent);
            return Unit.INSTANCE;
        }

        PointsEventObserver(Activity activity) {
            super(1);
            this.activity = activity;
        }
    }

    /**
     * The event's contents are not read; every season-end event shows the same dialog.
     */
    private final class SeasonEndObserver extends Lambda<Unit> implements Function1<SeasonEndEvent, Unit> {
        final Activity activity;

        public final void onSeasonEndEvent(SeasonEndEvent seasonEndEvent) {
            RankingActivityLifecycleCallback.this.showSeasonEndDialog(this.activity);
        }

        @Override
        public Unit invoke(SeasonEndEvent seasonEndEvent) {
            onSeasonEndEvent(seasonEndEvent);
            return Unit.INSTANCE;
        }

        SeasonEndObserver(Activity activity) {
            super(1);
            this.activity = activity;
        }
    }
}
