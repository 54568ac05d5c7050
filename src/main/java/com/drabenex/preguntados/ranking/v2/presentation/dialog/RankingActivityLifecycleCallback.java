/*
 * Shows ranking dialogs over AppCompatActivity screens, driven by a view model kept per activity
 * that listens for ranking events. When such an activity is created, the callback fetches that
 * activity's RankingLifecycleCallbackViewModel and observes its three event streams, and each
 * observer opens the matching dialog on that activity. Resume reconnects the view model's event
 * subscription. Pause disconnects it, then dismisses and forgets every tracked dialog. The three
 * dialog fields are shared by every activity this callback sees, so only the latest dialog of each
 * kind is tracked.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEvent;
import com.drabenex.preguntados.ranking.v2.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.cap.RankingPointsCapDialog;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.points.RankingPoints;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.points.RankingPointsDialog;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.points.RankingPointsViewModelFactory;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.seasonend.SeasonEndDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RankingActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * The latest dialog of each kind, or null when none is tracked; each show method replaces it
     * and every pause clears it.
     */
    private RankingPointsCapDialog rankingPointsCapDialog;
    private RankingPointsDialog rankingPointsDialog;
    private SeasonEndDialog seasonEndDialog;

    /**
     * Dismisses any cap dialog still tracked before building a new one on the given activity, so a
     * second capped event replaces the first dialog instead of stacking on it.
     */
    private final void showPointsCapDialog(Activity activity, CappedEvent event) {
        final RankingPointsCapDialog previousDialog = this.rankingPointsCapDialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }

        RankingPointsCapDialog dialog = new RankingPointsCapDialog(activity, R.style.RankingDialog);
        this.rankingPointsCapDialog = dialog;
        dialog.show(event);
    }

    /**
     * Uses the same replace-then-show order as the cap dialog, but this dialog receives
     * SeasonEndDismissCallback to report its dismissal. Only after show does it tell the view
     * model, which stores the season finish date and tracks the pop-up.
     */
    private final void showSeasonEndDialog(Activity activity, RankingLifecycleCallbackViewModel viewModel) {
        final SeasonEndDialog previousDialog = this.seasonEndDialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }

        SeasonEndDialog dialog = new SeasonEndDialog(activity, R.style.RankingDialog, null);
        this.seasonEndDialog = dialog;
        dialog.show(SeasonEndDismissCallback.INSTANCE);
        viewModel.onSeasonEndShow();
    }

    /**
     * Shows the points and league name that the view model paired together in a fresh dialog,
     * after dismissing the one it replaces.
     */
    private final void showRankingPointsDialog(Activity activity, RankingPoints points) {
        final RankingPointsDialog previousDialog = this.rankingPointsDialog;
        if (previousDialog != null) {
            previousDialog.dismiss();
        }

        RankingPointsDialog dialog = new RankingPointsDialog(activity, R.style.RankingDialog);
        this.rankingPointsDialog = dialog;
        dialog.show(points.getPoints(), points.getLeagueName());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Only AppCompatActivity instances get observers here; pause still dismisses the tracked
        // dialogs for activities of any type.
        if (activity instanceof AppCompatActivity) {
            // ViewModelProvider returns the model already held in this activity's store, or builds
            // one through the factory. Building one subscribes to ranking events at once, because
            // the constructor calls connect.
            ViewModel model = new ViewModelProvider((ViewModelStoreOwner) activity, new RankingPointsViewModelFactory(activity)).get(RankingLifecycleCallbackViewModel.class);
            RankingLifecycleCallbackViewModel viewModel = (RankingLifecycleCallbackViewModel) model;
            AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
            // A Kotlin function object of arity one that keeps the activity it was made for and
            // forwards each points value to showRankingPointsDialog on this callback.
            final class PointsObserver extends Lambda implements Function1 {
                final Activity activity;

                PointsObserver(Activity activity) {
                    super(1);
                    this.activity = activity;
                }

                public final void onPoints(RankingPoints it) {
                    RankingActivityLifecycleCallback callback = RankingActivityLifecycleCallback.this;
                    Activity observedActivity = this.activity;
                    callback.showRankingPointsDialog(observedActivity, it);
                }

                @Override
                public Object invoke(Object p1) {
                    this.onPoints((RankingPoints) p1);
                    return Unit.INSTANCE;
                }
            }

            // Each stream is passed to onChange with the activity and an observer bound to that
            // same activity, so events raised by this activity's view model open dialogs on it.
            LiveDataExtensionsKt.onChange(appCompatActivity, viewModel.getNewRankingPointsEvent(), new PointsObserver(activity));
            // Keeps the view model as well as the activity, because showSeasonEndDialog must call
            // onSeasonEndShow on it. The event payload itself is not used.
            final class SeasonEndObserver extends Lambda implements Function1 {
                final Activity activity;
                final RankingLifecycleCallbackViewModel viewModel;

                SeasonEndObserver(Activity activity, RankingLifecycleCallbackViewModel viewModel) {
                    super(1);
                    this.activity = activity;
                    this.viewModel = viewModel;
                }

                public final void onSeasonEnd(SeasonEndEvent it) {
                    RankingActivityLifecycleCallback.this.showSeasonEndDialog(this.activity, this.viewModel);
                }

                @Override
                public Object invoke(Object p1) {
                    this.onSeasonEnd((SeasonEndEvent) p1);
                    return Unit.INSTANCE;
                }
            }

            LiveDataExtensionsKt.onChange(appCompatActivity, viewModel.getSeasonEndEvent(), new SeasonEndObserver(activity, viewModel));
            // Unlike season end events, the capped event is passed on to the dialog, which shows
            // it.
            final class CappedObserver extends Lambda implements Function1 {
                final Activity activity;

                CappedObserver(Activity activity) {
                    super(1);
                    this.activity = activity;
                }

                public final void onCapped(CappedEvent it) {
                    RankingActivityLifecycleCallback callback = RankingActivityLifecycleCallback.this;
                    Activity observedActivity = this.activity;
                    callback.showPointsCapDialog(observedActivity, it);
                }

                @Override
                public Object invoke(Object p1) {
                    this.onCapped((CappedEvent) p1);
                    return Unit.INSTANCE;
                }
            }

            LiveDataExtensionsKt.onChange(appCompatActivity, viewModel.getCappedEvent(), new CappedObserver(activity));
        }

    }

    /**
     * Nothing is released on destroy; the view model disposes its subscription itself in
     * onCleared.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The provider finds the instance created in onActivityCreated, so the factory builds no
        // second model. Disconnecting stops the Rx subscription while the activity is paused.
        if (activity instanceof AppCompatActivity) {
            ViewModel model = new ViewModelProvider((ViewModelStoreOwner) activity, new RankingPointsViewModelFactory(activity)).get(RankingLifecycleCallbackViewModel.class);
            ((RankingLifecycleCallbackViewModel) model).disconnect();
        }

        // Every tracked dialog is dismissed, whatever type the paused activity has. The fields are
        // then cleared, so the next show method finds no earlier dialog to dismiss.
        final RankingPointsDialog pointsDialog = this.rankingPointsDialog;
        if (pointsDialog != null) {
            pointsDialog.dismiss();
        }

        final SeasonEndDialog endDialog = this.seasonEndDialog;
        if (endDialog != null) {
            endDialog.dismiss();
        }

        final RankingPointsCapDialog capDialog = this.rankingPointsCapDialog;
        if (capDialog != null) {
            capDialog.dismiss();
        }

        this.rankingPointsDialog = null;
        this.seasonEndDialog = null;
        this.rankingPointsCapDialog = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // connect does nothing while a subscription exists. Resuming right after creation, when
        // the constructor has already connected, does not subscribe twice; after a pause, it
        // subscribes again.
        if (activity instanceof AppCompatActivity) {
            ViewModel model = new ViewModelProvider((ViewModelStoreOwner) activity, new RankingPointsViewModelFactory(activity)).get(RankingLifecycleCallbackViewModel.class);
            ((RankingLifecycleCallbackViewModel) model).connect();
        }

    }

    /**
     * The remaining callbacks need no work, because dialogs and the subscription follow only
     * create, pause and resume.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
