/*
 * Drives the season-end collect screen. On construction it loads the current ranking, publishes
 * player view data and records that the season-end pop-up was shown. collect() runs the collect
 * action wrapped with loading, error-notification and error-tracking helpers. On success it clears
 * the cached friends ranking and emits a navigation event for the reward or next-league
 * destination; on failure it sets collectFail. The ranking stored by showRanking is shared state
 * read by the reward, next-league and analytics helpers, and the notifier, tracker and loading
 * interfaces are met by forwarding each call to a delegate.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.collect;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.ranking.v2.clock.ClockService;
import com.drabenex.preguntados.ranking.v2.core.action.CollectReward;
import com.drabenex.preguntados.ranking.v2.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPosition;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.ranking.v2.core.tracking.EndSeasonPopUpType;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.cache.CachedFindFriendsRanking;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.NavigationEvent;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.RxNavigationEvents;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewData;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewDataFactory;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SeasonCollectViewModel extends ViewModel implements ExceptionNotifier,
                                                                       ExceptionTracker {

    private final CollectReward collectAction;
    private final EventBus eventBus;
    private final FindRanking findRanking;
    private final ExceptionNotifierDelegate notifierDelegate;
    /**
     * Set to true by notifyCollectFailed whenever the collect action errors.
     */
    private final SingleLiveEvent<Boolean> collectFail;
    /**
     * Supplies the loading-visibility live data that withLoadings toggles around a stream.
     */
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final SingleLiveEvent<RankingPlayersViewData> players;
    private final RankingPlayersViewDataFactory rankingPlayersViewDataFactory;
    private final CachedFindFriendsRanking cachedFindFriendsRanking;
    private final ErrorNotifier errorNotifier;
    private final RankingAnalytics analyticsTracker;
    private final ExceptionTrackerDelegate trackerDelegate;
    private final PlayerInfoService playerInfoService;
    private final RxNavigationEvents navigationEvents;
    /**
     * Null until showRanking runs, and stays null when findRanking returned nothing.
     */
    private Ranking ranking;
    private final ClockService clockService;

    public SeasonCollectViewModel(FindRanking findRanking, CollectReward collectAction,
            CachedFindFriendsRanking cachedFindFriendsRanking, ErrorNotifier errorNotifier,
            RankingAnalytics analyticsTracker, PlayerInfoService playerInfoService,
            RxNavigationEvents navigationEvents, ClockService clockService, EventBus eventBus) {
        this.findRanking = findRanking;
        this.collectAction = collectAction;
        this.cachedFindFriendsRanking = cachedFindFriendsRanking;
        this.errorNotifier = errorNotifier;
        this.analyticsTracker = analyticsTracker;
        this.playerInfoService = playerInfoService;
        this.navigationEvents = navigationEvents;
        this.clockService = clockService;
        this.eventBus = eventBus;
        this.notifierDelegate = new ExceptionNotifierDelegate(errorNotifier);
        this.trackerDelegate = new ExceptionTrackerDelegate(analyticsTracker);
        this.collectFail = new SingleLiveEvent<>();
        this.players = new SingleLiveEvent<>();
        this.rankingPlayersViewDataFactory = new RankingPlayersViewDataFactory();
        // Runs only after every field is assigned, because showRanking needs
        // rankingPlayersViewDataFactory and handleRankingNotFound needs both delegates.
        Ranking foundRanking = this.findRanking.invoke();
        if (foundRanking != null) {
            showRanking(foundRanking);
        } else {
            handleRankingNotFound();
        }
        // Tracked whether or not a ranking was found.
        this.analyticsTracker.trackShowSeasonEndPopUp(EndSeasonPopUpType.SEASON_END);
    }

    /**
     * Returns the name of the player's reward tier, or null when there is no ranking or no reward
     * for the player's id.
     */
    private final Tier getRewardTier() {
        Ranking currentRanking = this.ranking;
        if (currentRanking != null) {
            TierReward findRewardForPlayer = currentRanking.findRewardForPlayer(this.playerInfoService.getPlayerId());
            if (findRewardForPlayer != null) {
                return findRewardForPlayer.getName();
            }
        }
        return null;
    }

    /**
     * Requires a stored ranking; with none it throws NullPointerException. Its only caller,
     * trackCollectAnalytics, checks the ranking first.
     */
    private final Ranking.NextLeague findNextLeague() {
        Ranking currentRanking = this.ranking;
        if (currentRanking != null) {
            return currentRanking.nextLeague(this.clockService, this.playerInfoService.getPlayerId());
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Compares by identity with Tier.DEFAULT: a DEFAULT tier gives false, while any other tier, or
     * null from a missing ranking or reward, gives true.
     */
    private final boolean hasReward() {
        return getRewardTier() != Tier.DEFAULT;
    }

    private final void updatePlayers(Ranking ranking) {
        // Builds view data from the ranking's players, current league and rewards; postValue
        // allows this to run off the main thread.
        this.players.postValue(this.rankingPlayersViewDataFactory.createPlayersViewData(ranking.getPlayers(), ranking.getCurrentLeague(), ranking.getRewards()));
    }

    private final void notifyCollectFailed() {
        this.collectFail.postValue(true);
    }

    /**
     * The cache is cleared before navigating. For example, a reward tier of DEFAULT sends
     * GO_TO_NEXT_LEAGUE, and any other result from hasReward sends GO_TO_LEAGUE_REWARD.
     */
    private final void onCollectSuccess() {
        this.cachedFindFriendsRanking.clean();
        if (hasReward()) {
            this.navigationEvents.notify(NavigationEvent.GO_TO_LEAGUE_REWARD);
        } else {
            this.navigationEvents.notify(NavigationEvent.GO_TO_NEXT_LEAGUE);
        }
    }

    private final void showRanking(Ranking ranking) {
        // Stored before publishing, so later collect logic reads the same ranking shown on screen.
        this.ranking = ranking;
        updatePlayers(ranking);
    }

    private final void handleRankingNotFound() {
        // Reports the missing ranking both to the error notifier and to the tracker, each with its
        // own exception instance.
        notifyDomainError((Throwable) new RankingNotFoundException());
        trackError(new RankingNotFoundException());
    }

    /**
     * Sends collect analytics only when there is a ranking, a position for the player, a reward
     * for the player and a non-null next league, and returns silently otherwise. The event carries
     * season id, tier, score, promotion status, league name and reward.
     */
    private final void trackCollectAnalytics() {
        PlayerPosition findPlayerPosition;
        TierReward findRewardForPlayer;
        Ranking.NextLeague findNextLeague;
        Ranking currentRanking = this.ranking;
        if (currentRanking != null) {
            if (currentRanking != null) {
                findPlayerPosition = currentRanking.findPlayerPosition(this.playerInfoService.getPlayerId());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            return;
        }
        if (findPlayerPosition != null) {
            Ranking rewardRanking = this.ranking;
            if (rewardRanking != null) {
                findRewardForPlayer = rewardRanking.findRewardForPlayer(this.playerInfoService.getPlayerId());
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            return;
        }
        if (findRewardForPlayer != null && (findNextLeague = findNextLeague()) != null) {
            RankingAnalytics rankingAnalytics = this.analyticsTracker;
            Ranking seasonRanking = this.ranking;
            if (seasonRanking != null) {
                rankingAnalytics.trackCollect(seasonRanking.getSeasonId(), findPlayerPosition.getTier(), findPlayerPosition.getScore(), findNextLeague.getPromotionStatus(), findNextLeague.getLeagueName(), findRewardForPlayer);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Forwards the clicked tier to analytics; a null tier makes Intrinsics throw.
     */
    public final void chestClick(Tier tier) {
        Intrinsics.checkParameterIsNotNull(tier, "tier");
        this.analyticsTracker.trackClickChest(tier);
    }

    public final void collect() {
        // Wrapping order from inside out: default schedulers, error logging, error tracking, error
        // notification, and loading visibility outermost, so the loading state spans the whole
        // chain.
        Completable completable = withLoadings(notifyDomainError(trackOnDomainError(SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.collectAction.invoke())))));
        // An error goes to CollectErrorHandler and completion goes to CollectSuccessAction.
        SubscribersKt.subscribeBy(completable, new CollectErrorHandler(), new CollectSuccessAction());
        // Runs right after subscribing, without waiting for the collect result, so it fires
        // whether the collect later succeeds or fails.
        trackCollectAnalytics();
    }

    public final SingleLiveEvent<Boolean> getCollectFail() {
        return this.collectFail;
    }

    /**
     * Exposes the delegate's loading visibility to the view.
     */
    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return this.loadingDelegate.getLoadingIsVisible();
    }

    public final SingleLiveEvent<RankingPlayersViewData> getPlayers() {
        return this.players;
    }

    /**
     * Each notifyDomainError overload null-checks its stream or throwable and hands it to
     * notifierDelegate, which is built on errorNotifier.
     */
    public Completable notifyDomainError(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$notifyDomainError");
        return this.notifierDelegate.notifyDomainError(completable);
    }

    public <T> Single<T> notifyDomainError(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$notifyDomainError");
        return this.notifierDelegate.notifyDomainError(single);
    }

    public void notifyDomainError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.notifierDelegate.notifyDomainError(throwable);
    }

    /**
     * Publishes a NEW_RANKING_ERROR event with an empty payload on the shared event bus.
     */
    public final void notifyError() {
        this.eventBus.notify(new EventBusEvent("NEW_RANKING_ERROR", new EventBusPayload()));
    }

    public <T> Observable<T> notifyDomainError(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$this$notifyDomainError");
        return this.notifierDelegate.notifyDomainError(observable);
    }

    public <T> Maybe<T> notifyDomainError(Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$notifyDomainError");
        return this.notifierDelegate.notifyDomainError(maybe);
    }

    /**
     * The tracking methods null-check their argument and forward to trackerDelegate, which is
     * built on analyticsTracker.
     */
    public void trackError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.trackerDelegate.trackError(throwable);
    }

    public Completable trackOnDomainError(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$trackOnDomainError");
        return this.trackerDelegate.trackOnDomainError(completable);
    }

    public <T> Single<T> trackOnDomainError(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$trackOnDomainError");
        return this.trackerDelegate.trackOnDomainError(single);
    }

    public <T> Maybe<T> trackOnDomainError(Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$trackOnDomainError");
        return this.trackerDelegate.trackOnDomainError(maybe);
    }

    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$this$trackOnDomainError");
        return this.trackerDelegate.trackOnDomainError(observable);
    }

    /**
     * The withLoadings overloads forward to loadingDelegate so getLoadingIsVisible reflects the
     * wrapped stream.
     */
    public Completable withLoadings(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$withLoadings");
        return this.loadingDelegate.withLoadings(completable);
    }

    public <T> Single<T> withLoadings(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$withLoadings");
        return this.loadingDelegate.withLoadings(single);
    }

    public <T> Maybe<T> withLoadings(Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$withLoadings");
        return this.loadingDelegate.withLoadings(maybe);
    }

    /**
     * Any throwable just sets collectFail; the error itself is not inspected here.
     */
    private final class CollectErrorHandler extends Lambda implements Function1 {
        CollectErrorHandler() {
            super(1);
        }

        public final void invoke(Throwable throwable) {
            Intrinsics.checkParameterIsNotNull(throwable, "it");
            SeasonCollectViewModel.this.notifyCollectFailed();
        }

        public Object invoke(Object obj) {
            invoke((Throwable) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Called when the collect completable completes, and hands off to onCollectSuccess for cache
     * clearing and navigation.
     */
    private final class CollectSuccessAction extends Lambda implements Function0 {
        CollectSuccessAction() {
            super(0);
        }

        public final void onSuccess() {
            SeasonCollectViewModel.this.onCollectSuccess();
        }

        public Object invoke() {
            onSuccess();
            return Unit.INSTANCE;
        }
    }
}
