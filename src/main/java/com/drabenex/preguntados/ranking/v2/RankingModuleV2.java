/*
 * A static entry point for the ranking feature: static fields hold the session configuration,
 * Facebook link, features repository, refresh callback, season-end listener, tab visibility and
 * tab listeners, and every caller shares them. updateEvents runs an Rx chain that updates ranking
 * events, looks up the ranking status, notifies a refresh and connects the event bus, then marks
 * the events as updated. close clears that mark and cleans the infrastructure repositories and
 * caches. Setters must run before the matching reads: the sessionConfiguration$ranking_proRelease
 * accessors throw while no configuration is set.
 */
package com.drabenex.preguntados.ranking.v2;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.ranking.OnDismissListener;
import com.drabenex.preguntados.ranking.RankingFacebookLink;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.core.action.FindRankingStatus;
import com.drabenex.preguntados.ranking.v2.core.action.NeedsToUpdateEventsCapping;
import com.drabenex.preguntados.ranking.v2.core.action.UpdateRankingEvents;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.common.core.repository.FeaturesRepository;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.infrastructure.cache.CachedFindFriendsRanking;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.EmptyFeaturesRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.PointsViewConnection;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.eventbus.EventBusServiceConnection;
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker;
import com.drabenex.preguntados.ranking.v2.presentation.RankingFragment;
import com.drabenex.preguntados.ranking.v4.presentation.RankingTabListener;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.RankingActivityLifecycleCallback;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.Completable;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class RankingModuleV2 {
    public static final RankingModuleV2 INSTANCE = new RankingModuleV2();
    /**
     * Package-visible so that MarkEventsUpdatedAction can set it when an update chain completes;
     * close clears it.
     */
    static boolean isEventsUpdated = false;
    /**
     * Built once when the class loads, from Factory's classic game cap repository and game clock.
     * It decides whether events must be updated again after a successful update.
     */
    private static final NeedsToUpdateEventsCapping needsToUpdateEventsCapping = new NeedsToUpdateEventsCapping(Factory.INSTANCE.getClassicGameCapRepository(), Factory.INSTANCE.createGameClock());
    private static SessionConfiguration sessionConfiguration;
    /**
     * Starts as an EmptyFeaturesRepository, and setFeaturesRepository rejects null, so this field
     * is never null.
     */
    private static FeaturesRepository featuresRepository = new EmptyFeaturesRepository();
    private static RankingFacebookLink facebookLink;
    private static boolean rankingTabVisible;
    /**
     * Only one callback is held, so each registration replaces the previous one.
     */
    private static Function0<Unit> onRefreshFunction = DefaultRefreshAction.INSTANCE;
    private static OnDismissListener onDismissSeasonEndPopUp;
    private static final List<RankingTabListener> rankingTabListeners = new ArrayList();

    private RankingModuleV2() {}

    public RankingFragment getRankingFragment() {
        return new RankingFragment();
    }

    public RankingActivityLifecycleCallback rankingActivityCallback() {
        return new RankingActivityLifecycleCallback();
    }

    public RankingFacebookLink getFacebookLink() {
        return facebookLink;
    }

    public void setFacebookLink(RankingFacebookLink rankingFacebookLink) {
        Intrinsics.checkParameterIsNotNull(rankingFacebookLink, "facebookLink");
        facebookLink = rankingFacebookLink;
    }

    public void clearFacebookLink() {
        facebookLink = null;
    }

    public FeaturesRepository getFeaturesRepository() {
        return featuresRepository;
    }

    public void setFeaturesRepository(FeaturesRepository repository) {
        Intrinsics.checkParameterIsNotNull(repository, "repository");
        featuresRepository = repository;
    }

    public void close(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Resetting the flag makes the next updateEvents call run the full chain without
        // consulting the capping check.
        isEventsUpdated = false;
        EventBusServiceConnection eventBusServiceConnection = Factory.INSTANCE.getEventBusServiceConnection();
        // The event bus connection, supported event repository and cached friends ranking are
        // cleaned only when Factory returns one, while the ranking repository is cleaned
        // unconditionally.
        if (eventBusServiceConnection != null) {
            eventBusServiceConnection.disconnect();
        }
        Factory.INSTANCE.getRankingRepository().clean();
        RankingPointsEventsRepository supportedEventRepository = Factory.INSTANCE.getSupportedEventRepository();
        if (supportedEventRepository != null) {
            supportedEventRepository.clean();
        }
        CachedFindFriendsRanking cachedFindFriendsRanking = Factory.INSTANCE.getCachedFindFriendsRanking();
        if (cachedFindFriendsRanking != null) {
            cachedFindFriendsRanking.clean();
        }
        Factory.INSTANCE.createEndSeasonDateRepository(context).clean();
    }

    public final void endSeasonDialogDismissed$ranking_proRelease(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Does nothing when no listener is set, which is the case before showSeasonEnded runs and
        // after removeSeasonEndListener.
        OnDismissListener onDismissSeasonEndPopUp = RankingModuleV2.onDismissSeasonEndPopUp;
        if (onDismissSeasonEndPopUp != null) {
            onDismissSeasonEndPopUp.onDismiss(context);
        }
    }

    public void showSeasonEnded(Context context, OnDismissListener onDismissListener) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(onDismissListener, "onDialogDismiss");
        // The listener is stored before the dialog action runs, so the dismissal callback can find
        // it. It stays set until removeSeasonEndListener clears it or another showSeasonEnded call
        // replaces it.
        onDismissSeasonEndPopUp = onDismissListener;
        Factory.INSTANCE.createShowEndSeasonAction().invoke();
    }

    public void removeSeasonEndListener() {
        onDismissSeasonEndPopUp = null;
    }

    public boolean hasToShowSeasonFinished(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return Factory.INSTANCE.createVerifySeasonEndAction(context).invoke();
    }

    public void updateEvents(AppCompatActivity appCompatActivity, SessionConfiguration sessionConfiguration) {
        Intrinsics.checkParameterIsNotNull(appCompatActivity, "appCompatActivity");
        Intrinsics.checkParameterIsNotNull(sessionConfiguration, "sessionConfiguration");
        // When this is false the method returns without creating any of the actions, trackers or
        // connections below.
        if (shouldUpdateEvents()) {
            UpdateRankingEvents createUpdateRankingEventsAction = Factory.INSTANCE.createUpdateRankingEventsAction(appCompatActivity);
            FindRankingStatus createFindRankingStatus = Factory.INSTANCE.createFindRankingStatus(appCompatActivity);
            ExceptionTrackerDelegate exceptionTrackerDelegate = new ExceptionTrackerDelegate(Factory.INSTANCE.createAnalytics(appCompatActivity));
            PointsViewConnection pointsViewConnection = new PointsViewConnection(appCompatActivity);
            RankingAnalyticsTracker createAnalytics = Factory.INSTANCE.createAnalytics(appCompatActivity);
            // Stored events are read before the chain starts, so the error fallback judges by the
            // events present at this moment, not those present after the update attempt.
            List storedEvents = Factory.INSTANCE.createFindSupportedEvents(appCompatActivity).invoke();
            // The steps run in order: update the events, and on failure continue only if stored
            // events exist; look up the ranking status and discard its values; notify a refresh;
            // connect the event bus. A failure in any step skips the remaining steps and is logged
            // and then reported through TrackPointsErrorConsumer. Only a full completion connects
            // the points view.
            Completable subscribedCompletable = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(createUpdateRankingEventsAction.invoke().onErrorResumeNext(new ContinueWithStoredEvents<>(storedEvents)).andThen(updateStatusCompletable(createFindRankingStatus)).andThen(createRefreshCompletable()).andThen(createConnectTask(appCompatActivity, sessionConfiguration)))).doOnError(new TrackPointsErrorConsumer(createAnalytics, exceptionTrackerDelegate)).doOnComplete(new ConnectPointsViewAction(pointsViewConnection));
            Intrinsics.checkExpressionValueIsNotNull((Object) subscribedCompletable, "updateRankingEvents()\n  …iewConnection.connect() }");
            // MarkEventsUpdatedAction passed here is what sets isEventsUpdated after this update.
            // Errors are already logged and tracked above, so the error callback has nothing left to do.
            (subscribedCompletable).subscribe(MarkEventsUpdatedAction.INSTANCE::invoke, throwable -> { });
        }
    }

    public final void onRefresh$ranking_proRelease(Fragment fragment, Function0<Unit> function) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$onRefresh");
        Intrinsics.checkParameterIsNotNull(function, "function");
        // Replaces any earlier callback; the fragment argument is only checked for null.
        onRefreshFunction = function;
    }

    public void refresh() {
        // Runs the held callback synchronously on the caller's thread.
        onRefreshFunction.invoke();
    }

    public final void unsubscribeOnRefresh$ranking_proRelease(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$unsubscribeOnRefresh");
        // Installing ClearRefreshAction instead of null keeps onRefreshFunction non-null, so
        // refresh needs no null check.
        onRefreshFunction = ClearRefreshAction.INSTANCE;
    }

    private final Completable createRefreshCompletable() {
        // fromCallable defers the refresh notification until the chain reaches this step, rather
        // than running it when the chain is built.
        return Completable.fromCallable(RefreshRankingTask.INSTANCE);
    }

    public final SessionConfiguration sessionConfiguration$ranking_proRelease(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$sessionConfiguration");
        // Throws through Intrinsics.throwNpe when setSessionConfiguration has not been called or
        // was last given null; the fragment argument is only checked for null.
        SessionConfiguration sessionConfiguration = RankingModuleV2.sessionConfiguration;
        if (sessionConfiguration != null) {
            return sessionConfiguration;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public final SessionConfiguration sessionConfiguration$ranking_proRelease(Activity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "$this$sessionConfiguration");
        // Follows the same rule as the Fragment overload above.
        SessionConfiguration sessionConfiguration = RankingModuleV2.sessionConfiguration;
        if (sessionConfiguration != null) {
            return sessionConfiguration;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    private final Completable createConnectTask(Context context, SessionConfiguration configuration) {
        // Deferred in the same way as the refresh step, so the connection is made only after every
        // earlier step has completed.
        return Completable.fromCallable(new ConnectEventBusTask(context, configuration));
    }

    private final boolean shouldUpdateEvents() {
        // Example: when isEventsUpdated is false this returns true without consulting the capping
        // check, because || short-circuits. When it is true, the result is whatever
        // needsToUpdateEventsCapping returns.
        return !isEventsUpdated || needsToUpdateEventsCapping.invoke();
    }

    public final boolean isEventsUpdated() {
        return isEventsUpdated;
    }

    public final void setSessionConfiguration(SessionConfiguration sessionConfiguration) {
        // Accepts null, which makes the sessionConfiguration$ranking_proRelease accessors throw
        // until a non-null value is set.
        RankingModuleV2.sessionConfiguration = sessionConfiguration;
    }

    public void trackFeatureButtonClick(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Factory.INSTANCE.createAnalytics(context).trackClickFeatureButton();
    }

    public final void addTabListener(RankingTabListener rankingTabListener) {
        Intrinsics.checkParameterIsNotNull(rankingTabListener, "tabListener");
        // Listeners stay registered until removeTabListeners clears them all. There is no
        // per-listener removal, and a listener added twice is notified twice.
        rankingTabListeners.add(rankingTabListener);
    }

    public final void removeTabListeners() {
        rankingTabListeners.clear();
    }

    public final boolean isRankingTabVisible$ranking_proRelease(Fragment fragment) {
        Intrinsics.checkParameterIsNotNull(fragment, "$this$isRankingTabVisible");
        // Returns the flag last set by onRankingTabVisible or onRankingTabNotVisible, which is
        // false before either has run.
        return rankingTabVisible;
    }

    public void onRankingTabNotVisible() {
        // The flag is set before any listener runs, so a listener that reads the visibility during
        // onTabDeselected already sees false.
        rankingTabVisible = false;
        Iterator<RankingTabListener> it = rankingTabListeners.iterator();
        while (it.hasNext()) {
            it.next().onTabDeselected();
        }
    }

    public void onRankingTabVisible() {
        // As above, the flag changes first and then each listener is notified in registration
        // order.
        rankingTabVisible = true;
        Iterator<RankingTabListener> it = rankingTabListeners.iterator();
        while (it.hasNext()) {
            it.next().onTabSelected();
        }
    }

    public final SessionConfiguration getSessionConfiguration() {
        return sessionConfiguration;
    }

    private final Completable updateStatusCompletable(FindRankingStatus findRankingStatus) {
        // The lookup's emitted values are dropped, so this step only passes on the lookup's
        // completion or its error.
        return findRankingStatus.invoke().toObservable().ignoreElements();
    }

    // Fails with the update error only when there are no stored events to fall back on.
    final Completable continueIfAlreadyHasStoredEvents(List<RankingPointsEvent> list, Throwable error) {
        // An empty list re-emits the original error, which then reaches TrackPointsErrorConsumer.
        // A list with one or more events completes, so the chain continues to the status step.
        return list.isEmpty() ? Completable.error(error) : Completable.complete();
    }
}
