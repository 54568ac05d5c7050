/*
 * Attaches ranking pop-ups to each AppCompatActivity the app creates. On creation it fetches the
 * activity-scoped RankingViewModel and observes its points and season-end events, and each event
 * opens a dialog on that activity. Resuming the activity calls connect on the same view model and
 * pausing calls disconnect. The streams are therefore subscribed while the activity is in the
 * foreground, plus the first subscription the view model opens when it is built. Other activity
 * types are ignored, and the remaining callbacks do nothing.
 */
package com.drabenex.preguntados.ranking.presentation.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.presentation.dialog.points.RankingPointsDialog;
import com.drabenex.preguntados.ranking.presentation.dialog.points.RankingPointsViewModelFactory;
import com.drabenex.preguntados.ranking.presentation.dialog.seasonend.SeasonEndDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RankingActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * The shared SeasonEndDismissedHandler is the dismiss callback, and it forwards the Context it
     * receives to RankingModuleV1.
     */
    private final void showSeasonEndDialog(Activity activity) {
        new SeasonEndDialog(activity, R.style.RankingDialog, null, 4, null).show(SeasonEndDismissedHandler.INSTANCE);
    }

    /**
     * Shows the self-dismissing points dialog on the given activity with the event's point count;
     * a count of zero or less shows no points text.
     */
    private final void showRankingPointsDialog(Activity camera, RankingPointsEvent event) {
        new RankingPointsDialog(camera, R.style.RankingDialog).show(event.getPoints());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only AppCompatActivity is handled because the casts below need a ViewModelStoreOwner and
        // a LifecycleOwner; any other activity gets no ranking dialogs.
        if (activity instanceof AppCompatActivity) {
            // ViewModelProvider returns the instance already stored for this activity when there
            // is one, so the factory builds a RankingViewModel only on the first request, and that
            // constructor already calls connect.
            RankingViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity, new RankingPointsViewModelFactory(activity)).get(RankingViewModel.class);
            LifecycleOwner lifecycleOwner = (LifecycleOwner) activity;
            // Both observers are bound to the activity as lifecycle owner and keep a reference to
            // it, so each dialog opens on the activity whose view model emitted the event.
            LiveDataExtensionsKt.onChange(lifecycleOwner,
                    viewModel.getNewRankingPointsEvent(), new PointsEventObserver(activity));
            LiveDataExtensionsKt.onChange(lifecycleOwner,
                    viewModel.getSeasonEndEvent(), new SeasonEndEventObserver(activity));
        }
    }

    /**
     * One-argument function handed to onChange; invoke casts the emitted value and opens the
     * points dialog on the captured activity.
     */
    private final class PointsEventObserver extends Lambda implements Function1 {
        final Activity $targetActivity;

        public final void onRankingPointsEvent(RankingPointsEvent rankingPointsEvent) {
            Log.d("RankingAL", "show event: " + rankingPointsEvent + " on: " + this.$targetActivity);
            RankingActivityLifecycleCallback rankingActivityLifecycleCallback = RankingActivityLifecycleCallback.this;
            Activity activity = this.$targetActivity;
            // Throws if the LiveData delivers null, so a null event never reaches the dialog.
            Intrinsics.checkExpressionValueIsNotNull(rankingPointsEvent, "it");
            rankingActivityLifecycleCallback.showRankingPointsDialog(activity, rankingPointsEvent);
        }

        @Override
        public Object invoke(Object obj) {
            onRankingPointsEvent((RankingPointsEvent) obj);
            return Unit.INSTANCE;
        }

        PointsEventObserver(Activity activity) {
            super(1);
            this.$targetActivity = activity;
        }
    }

    /**
     * Same shape as PointsEventObserver, but the event's contents are only logged; every
     * season-end event opens the same dialog.
     */
    private final class SeasonEndEventObserver extends Lambda implements Function1 {
        final Activity $targetActivity;

        public final void onSeasonEndEvent(SeasonEndEvent seasonEndEvent) {
            Log.d("RankingAL", "show End Season: " + seasonEndEvent + " on: " + this.$targetActivity);
            RankingActivityLifecycleCallback.this.showSeasonEndDialog(this.$targetActivity);
        }

        @Override
        public Object invoke(Object obj) {
            onSeasonEndEvent((SeasonEndEvent) obj);
            return Unit.INSTANCE;
        }

        SeasonEndEventObserver(Activity activity) {
            super(1);
            this.$targetActivity = activity;
        }
    }

    /**
     * Nothing is released here; subscriptions end in onActivityPaused and, when the activity's
     * view model store is cleared, in RankingViewModel.onCleared.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            // Resolves the instance stored in onActivityCreated; disconnect disposes both streams,
            // so nothing is posted while the activity is paused.
            RankingViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity, new RankingPointsViewModelFactory(activity)).get(RankingViewModel.class);
            viewModel.disconnect();
            Log.d("RankingAL", "disconnect on: " + activity + " with: " + viewModel);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            // connect subscribes only streams whose Disposable is null, so right after creation,
            // when the constructor has already connected, this call changes nothing.
            RankingViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) activity, new RankingPointsViewModelFactory(activity)).get(RankingViewModel.class);
            viewModel.connect();
            Log.d("RankingAL", "connect on: " + activity + " with " + viewModel);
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
}
