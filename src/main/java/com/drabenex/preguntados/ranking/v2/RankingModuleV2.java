package com.drabenex.preguntados.ranking.v2;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.ranking.OnDismissListener;
import com.drabenex.preguntados.ranking.RankingFacebookLink;
import com.drabenex.preguntados.ranking.RankingModule;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.core.action.FindRankingStatus;
import com.drabenex.preguntados.ranking.v2.core.action.NeedsToUpdateEventsCapping;
import com.drabenex.preguntados.ranking.v2.core.action.UpdateRankingEvents;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.repository.FeaturesRepository;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingPointsEventsRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.infrastructure.cache.CachedFindFriendsRanking;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.repository.EmptyFeaturesRepository;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.PointsViewConnection;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.eventbus.EventBusServiceConnection;
import com.drabenex.preguntados.ranking.v2.infrastructure.tracking.RankingAnalyticsTracker;
import com.drabenex.preguntados.ranking.v2.presentation.RankingFragment;
import com.drabenex.preguntados.ranking.v2.presentation.RankingTabListener;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.RankingActivityLifecycleCallback;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import j.a.b;
import j.a.r0.d;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import l.f0.c.a;
import l.f0.d.m_2;
import l.y;

/**
 * Process-wide singleton whose state lives in static fields. That state outlives activities and is
 * reset only by close, clearFacebookLink, removeTabListeners and the setters.
 */
public final class RankingModuleV2 implements RankingModule {
    public static final RankingModuleV2 INSTANCE = new RankingModuleV2();
    /**
     * Package-visible so MarkEventsUpdatedAction can set it after an update; close resets it.
     */
    static boolean isEventsUpdated = false;
    /**
     * Built during class initialisation, so Factory must already be usable when this class first
     * loads.
     */
    private static final NeedsToUpdateEventsCapping needsToUpdateEventsCapping = new NeedsToUpdateEventsCapping(Factory.INSTANCE.getClassicGameCapRepository(), Factory.INSTANCE.createGameClock());
    private static SessionConfiguration sessionConfiguration;
    private static FeaturesRepository featuresRepository = new EmptyFeaturesRepository();
    private static RankingFacebookLink facebookLink;
    private static boolean rankingTabVisible;
    /**
     * Never null: it starts as a no-op and unsubscribing swaps in another no-op, so refresh can
     * always invoke it.
     */
    private static a<y> onRefreshFunction = DefaultRefreshAction.INSTANCE;
    private static OnDismissListener onDismissSeasonEndPopUp;
    /**
     * Listeners stay registered until removeTabListeners is called. Adding the same listener twice
     * gets it notified twice.
     */
    private static final List<RankingTabListener> rankingTabListeners = new ArrayList();

    private RankingModuleV2() {}

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public RankingFragment getRankingFragment() {
        return new RankingFragment();
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public RankingActivityLifecycleCallback rankingActivityCallback() {
        return new RankingActivityLifecycleCallback();
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public RankingFacebookLink getFacebookLink() {
        return facebookLink;
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void setFacebookLink(RankingFacebookLink rankingFacebookLink) {
        m_2.b(rankingFacebookLink, "facebookLink");
        facebookLink = rankingFacebookLink;
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void clearFacebookLink() {
        facebookLink = null;
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public FeaturesRepository getFeaturesRepository() {
        return featuresRepository;
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void setFeaturesRepository(FeaturesRepository repository) {
        m_2.b(repository, "repository");
        featuresRepository = repository;
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void close(Context context) {
        m_2.b(context, "context");
        // Reset first, so the next updateEvents runs a full update whatever the capping says.
        isEventsUpdated = false;
        EventBusServiceConnection eventBusServiceConnection = Factory.INSTANCE.getEventBusServiceConnection();
        // These collaborators may not have been created yet. Null ones are skipped, while the
        // ranking and end-season repositories are always cleaned.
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
        m_2.b(context, "context");
        // The listener is not cleared after it runs, so each later dismissal calls it again until
        // showSeasonEnded replaces it.
        OnDismissListener onDismissSeasonEndPopUp = RankingModuleV2.onDismissSeasonEndPopUp;
        if (onDismissSeasonEndPopUp != null) {
            onDismissSeasonEndPopUp.onDismiss(context);
        }
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void showSeasonEnded(Context context, OnDismissListener onDismissListener) {
        m_2.b(context, "context");
        m_2.b(onDismissListener, "onDialogDismiss");
        // Replaces any earlier listener; only the latest one is called on dismissal.
        onDismissSeasonEndPopUp = onDismissListener;
        Factory.INSTANCE.createShowEndSeasonAction().invoke();
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public boolean hasToShowSeasonFinished(Context context) {
        m_2.b(context, "context");
        return Factory.INSTANCE.createVerifySeasonEndAction(context).invoke();
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void updateEvents(AppCompatActivity appCompatActivity, SessionConfiguration sessionConfiguration) {
        m_2.b(appCompatActivity, "appCompatActivity");
        m_2.b(sessionConfiguration, "sessionConfiguration");
        // Runs when no update has been marked since start or close, or when the capping check asks
        // for another one.
        if (shouldUpdateEvents()) {
            UpdateRankingEvents createUpdateRankingEventsAction = Factory.INSTANCE.createUpdateRankingEventsAction(appCompatActivity, sessionConfiguration);
            FindRankingStatus createFindRankingStatus = Factory.INSTANCE.createFindRankingStatus(appCompatActivity, sessionConfiguration);
            ExceptionTrackerDelegate exceptionTrackerDelegate = new ExceptionTrackerDelegate(Factory.INSTANCE.createAnalytics(appCompatActivity));
            PointsViewConnection pointsViewConnection = new PointsViewConnection(appCompatActivity);
            RankingAnalyticsTracker createAnalytics = Factory.INSTANCE.createAnalytics(appCompatActivity);
            // Stored events are read before the update starts, so the error fallback judges by
            // what was stored beforehand.
            List storedEvents = Factory.INSTANCE.createFindSupportedEvents(appCompatActivity).invoke();
            // Steps in order: update events (tolerating failure when stored events exist), fetch
            // ranking status, notify refresh, connect the event bus. Errors are tracked as a
            // NO_EVENTS points error, and the points view connection runs last.
            b subscribedCompletable = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(createUpdateRankingEventsAction.invoke().a(new ContinueWithStoredEvents<>(storedEvents)).a(updateStatusCompletable(createFindRankingStatus)).a(createRefreshCompletable()).a(createConnectTask(appCompatActivity, sessionConfiguration)))).a(new TrackPointsErrorConsumer(createAnalytics, exceptionTrackerDelegate)).b(new ConnectPointsViewAction(pointsViewConnection));
            m_2.a((Object) subscribedCompletable, "updateRankingEvents()\n  …iewConnection.connect() }");
            // MarkEventsUpdatedAction passed here is what sets isEventsUpdated after this update.
            d.a(subscribedCompletable, null, MarkEventsUpdatedAction.INSTANCE, 1, null);
        }
    }

    /**
     * The fragment is not stored, only the function. Each call replaces the earlier function, so
     * refresh invokes the most recent registration.
     */
    public final void onRefresh$ranking_proRelease(Fragment fragment, a<y> function) {
        m_2.b(fragment, "$this$onRefresh");
        m_2.b(function, "function");
        onRefreshFunction = function;
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void refresh() {
        onRefreshFunction.invoke();
    }

    /**
     * Installs a no-op rather than null. A call from any fragment clears the current function,
     * even one registered by a different fragment.
     */
    public final void unsubscribeOnRefresh$ranking_proRelease(Fragment fragment) {
        m_2.b(fragment, "$this$unsubscribeOnRefresh");
        onRefreshFunction = ClearRefreshAction.INSTANCE;
    }

    private final b createRefreshCompletable() {
        return b.c(RefreshRankingTask.INSTANCE);
    }

    /**
     * Never returns null: if no configuration has been set, the method ends in a throw. The
     * fragment is unused.
     */
    public final SessionConfiguration sessionConfiguration$ranking_proRelease(Fragment fragment) {
        m_2.b(fragment, "$this$sessionConfiguration");
        SessionConfiguration sessionConfiguration = RankingModuleV2.sessionConfiguration;
        if (sessionConfiguration != null) {
            return sessionConfiguration;
        }
        m_2.b();
        throw null;
    }

    /**
     * Same rule as the fragment variant: no configuration set means no normal return.
     */
    public final SessionConfiguration sessionConfiguration$ranking_proRelease(Activity activity) {
        m_2.b(activity, "$this$sessionConfiguration");
        SessionConfiguration sessionConfiguration = RankingModuleV2.sessionConfiguration;
        if (sessionConfiguration != null) {
            return sessionConfiguration;
        }
        m_2.b();
        throw null;
    }

    private final b createConnectTask(Context context, SessionConfiguration configuration) {
        return b.c(new ConnectEventBusTask(context, configuration));
    }

    private final boolean shouldUpdateEvents() {
        // The capping check is consulted only after a first update has been marked.
        return !isEventsUpdated || needsToUpdateEventsCapping.invoke();
    }

    public final boolean isEventsUpdated() {
        return isEventsUpdated;
    }

    public final void setSessionConfiguration(SessionConfiguration sessionConfiguration) {
        // Accepts null; after that, both sessionConfiguration$ranking_proRelease variants end in a
        // throw.
        RankingModuleV2.sessionConfiguration = sessionConfiguration;
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void trackFeatureButtonClick(Context context) {
        m_2.b(context, "context");
        Factory.INSTANCE.createAnalytics(context).trackClickFeatureButton();
    }

    public final void addTabListener(RankingTabListener rankingTabListener) {
        m_2.b(rankingTabListener, "tabListener");
        rankingTabListeners.add(rankingTabListener);
    }

    public final void removeTabListeners() {
        rankingTabListeners.clear();
    }

    public final boolean isRankingTabVisible$ranking_proRelease(Fragment fragment) {
        m_2.b(fragment, "$this$isRankingTabVisible");
        return rankingTabVisible;
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void onRankingTabNotVisible() {
        // The flag is set before listeners run, so they already see the tab as hidden.
        rankingTabVisible = false;
        // Iterates the shared list directly. Listeners must not add or remove tab listeners from
        // inside these callbacks, or the ArrayList iterator throws
        // ConcurrentModificationException.
        Iterator<RankingTabListener> it = rankingTabListeners.iterator();
        while (it.hasNext()) {
            it.next().onTabDeselected();
        }
    }

    @Override // com.drabenex.preguntados.ranking.RankingModule
    public void onRankingTabVisible() {
        // The flag is set before listeners run, so they already see the tab as visible.
        rankingTabVisible = true;
        Iterator<RankingTabListener> it = rankingTabListeners.iterator();
        while (it.hasNext()) {
            it.next().onTabSelected();
        }
    }

    public final SessionConfiguration getSessionConfiguration() {
        return sessionConfiguration;
    }

    private final b updateStatusCompletable(FindRankingStatus findRankingStatus) {
        // Only success or failure of the status fetch matters; the fetched value is discarded.
        return findRankingStatus.invoke().e().ignoreElements();
    }

    // Fails with the update error only when there are no stored events to fall back on.
    final b continueIfAlreadyHasStoredEvents(List<RankingPointsEvent> list, Throwable error) {
        return list.isEmpty() ? b.a(error) : b.h();
    }
}
