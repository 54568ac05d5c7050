/*
 * Singleton entry point for the season ranking feature, with its state held in static fields
 * shared by every caller. updateEvents runs one chain that updates point events, refreshes ranking
 * status and connects the event bus, and then sets isEventsEnabled. close clears that flag and
 * both repositories, so a later updateEvents runs again. showSeasonEnded stores the dismiss
 * listener that endSeasonDialogDismissed later calls, and refresh forwards to the callback that
 * onRefresh last registered.
 */
package com.drabenex.preguntados.ranking.v1;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.ranking.OnDismissListener;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v1.core.action.FindRankingStatus;
import com.drabenex.preguntados.ranking.v1.core.action.UpdateRankingPointsEvents;
import com.drabenex.preguntados.ranking.v1.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v1.infrastructure.service.PointsViewConnection;
import com.drabenex.preguntados.ranking.v1.presentation.RankingFragment;
import com.drabenex.preguntados.ranking.v1.presentation.dialog.RankingActivityLifecycleCallback;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxkotlin.SubscribersKt;

import io.reactivex.Completable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * This module allows you to interact with the Season Ranking context.
 */
public final class RankingModuleV1 {

    public static final RankingModuleV1 INSTANCE = new RankingModuleV1();

    /**
     * Package-visible so that EnableEventsAction can set it once the update chain completes; while
     * it is true, updateEvents does nothing.
     */
    static boolean isEventsEnabled = false;
    private static OnDismissListener onDismissSeasonEndPopUp;
    private static SessionConfiguration sessionConfiguration;
    /**
     * Starts as a no-op so refresh() has something to invoke before onRefresh registers a
     * callback; only the latest registration is kept.
     */
    private static Function0<Unit> onRefreshFunction = NoOpRefreshAction.INSTANCE;
    private static boolean rankingTabVisible = false;

    private RankingModuleV1() {
    }

    /**
     * fromCallable delays the connection until this step of the chain is reached, and turns a
     * thrown exception into an error signal.
     */
    private Completable connectToEventBus(Context context) {
        return Completable.fromCallable(new ConnectEventBusCallable(context));
    }

    /**
     * Resetting the flag lets the next updateEvents rebuild its chain; the ranking and
     * supported-event repositories are cleaned as well.
     */
    public void close(Context context) {
        isEventsEnabled = false;
        Factory factory = Factory.INSTANCE;
        factory.getRankingRepository().clean();
        factory.getSupportedEventRepository().clean();
    }

    /**
     * Does nothing if showSeasonEnded never stored a listener.
     */
    public final void endSeasonDialogDismissed$ranking_proRelease(Context context) {
        OnDismissListener listener = onDismissSeasonEndPopUp;
        if(listener != null) {
            listener.onDismiss(context);
        }

    }

    public Fragment getRankingFragment() {
        return new RankingFragment();
    }

    public final SessionConfiguration getSessionConfiguration() {
        return sessionConfiguration;
    }

    public boolean hasToShowSeasonFinished(Context context) {
        return Factory.INSTANCE.createVerifySeasonEndAction(context).invoke();
    }

    public final boolean isEventsEnabled() {
        return isEventsEnabled;
    }

    public void onRankingTabNotVisible() {
        this.rankingTabVisible = false;
    }

    public void onRankingTabVisible() {
        this.rankingTabVisible = true;
    }

    public final void onRefresh$ranking_proRelease(Fragment fragment, Function0<Unit> function) {
        onRefreshFunction = function;
    }

    public void refresh() {
        onRefreshFunction.invoke();
    }

    /**
     * Unlike getSessionConfiguration, this throws NullPointerException when
     * setSessionConfiguration has not been called.
     */
    public final SessionConfiguration sessionConfiguration$ranking_proRelease(Fragment fragment) {
        SessionConfiguration configuration = sessionConfiguration;
        if(configuration == null) {
            throw new NullPointerException();
        }

        return configuration;
    }

    public final void setSessionConfiguration(SessionConfiguration configuration) {
        sessionConfiguration = configuration;
    }

    public void showSeasonEnded(Context context, OnDismissListener onDialogDismiss) {
        onDismissSeasonEndPopUp = onDialogDismiss;
        Factory.INSTANCE.createShowEndSeasonAction(context).invoke();
    }

    public void trackFeatureButtonClick(Context context) {
        Factory.INSTANCE.createAnalytics(context).trackClickFeatureButton();
    }

    /**
     * The passed configuration builds the actions but is not written to the static
     * sessionConfiguration field.
     */
    public void updateEvents(Context context, SessionConfiguration sessionConfiguration) {
        if(!isEventsEnabled) {
            UpdateRankingPointsEvents updateRankingEvents = Factory.INSTANCE.createUpdateRankingEventsAction(context,
                    sessionConfiguration);
            FindRankingStatus findRankingStatus = Factory.INSTANCE.createFindRankingStatus(context, sessionConfiguration);
            ExceptionTrackerDelegate exceptionTracker = new ExceptionTrackerDelegate(
                    Factory.INSTANCE.createAnalytics(context));
            PointsViewConnection pointsViewConnection = new PointsViewConnection(context);
            // Order matters: point events update first, then ranking status is fetched and its
            // result discarded, then the event bus connects; a failure skips the remaining steps.
            Completable update = updateRankingEvents.invoke().andThen(refreshRankingStatus(findRankingStatus))
                    .andThen(connectToEventBus(context));
            // On completion the points view connects before the subscriber runs
            // EnableEventsAction; on error the flag stays false, so the next updateEvents call
            // retries the whole chain.
            Completable tracked = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(update))
                    .doOnError(new ErrorTrackingConsumer(exceptionTracker))
                    .doOnComplete(new PointsViewConnectAction(pointsViewConnection));
            // Errors are already tracked above; events are enabled once the chain completes
            (tracked).subscribe(EnableEventsAction.INSTANCE::invoke, throwable -> { });
        }

    }

    /**
     * Converts the status lookup into a Completable by dropping its emitted items and keeping only
     * completion or error.
     */
    private Completable refreshRankingStatus(FindRankingStatus findRankingStatus) {
        return findRankingStatus.invoke().toObservable().ignoreElements();
    }

    public RankingActivityLifecycleCallback rankingActivityCallback() {
        return new RankingActivityLifecycleCallback();
    }
}
