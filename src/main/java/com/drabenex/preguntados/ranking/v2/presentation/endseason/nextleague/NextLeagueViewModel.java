/*
 * Builds the state for the end-of-season next-league pop-up. The constructor looks up the ranking
 * once. With a ranking, showRanking posts the player's reward only for a DEFAULT tier. When the
 * ranking also yields a next league for the clock and player, it tracks which pop-up type is shown
 * and then posts that league. Without a ranking, it reports a RankingNotFoundException to both
 * notifier and tracker and tracks no pop-up. Closing the view marks the ranking for refresh and
 * then starts a module refresh.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.nextleague;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.RankingModule;
import com.drabenex.preguntados.ranking.v2.clock.ClockService;
import com.drabenex.preguntados.ranking.v2.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPosition;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.ranking.v2.core.tracking.EndSeasonPopUpType;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RefreshRankingService;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class NextLeagueViewModel extends ViewModel implements ExceptionNotifier, ExceptionTracker {

    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final ExceptionNotifierDelegate errorNotifierDelegate = new ExceptionNotifierDelegate(Factory.INSTANCE.getErrorNotifier());
    private final ExceptionTrackerDelegate trackerDelegate;
    private final RefreshRankingService refreshRankingService;
    private final PlayerInfoService playerInfoService;
    /**
     * Handed to the ranking so it can work out the next league.
     */
    private final ClockService clockService;
    private final RankingAnalytics analytics;
    /**
     * Set only when the lookup found a ranking.
     */
    private Ranking ranking;
    private final SingleLiveEvent<TierReward> reward;
    /**
     * Receives a value only when ranking.nextLeague returns non-null.
     */
    private final SingleLiveEvent<Ranking.NextLeague> nextLeague;

    public NextLeagueViewModel(FindRanking findRanking,
                               RefreshRankingService refreshRankingService,
                               PlayerInfoService playerInfoService,
                               ClockService clockService,
                               RankingAnalytics analytics) {
        // Assigned before the lookup, because notifyRankingNotFound reaches trackError through
        // this delegate; the two SingleLiveEvent fields are likewise created before showRanking
        // posts to them.
        this.trackerDelegate = new ExceptionTrackerDelegate(analytics);
        this.refreshRankingService = refreshRankingService;
        this.playerInfoService = playerInfoService;
        this.clockService = clockService;
        this.analytics = analytics;
        this.reward = new SingleLiveEvent<>();
        this.nextLeague = new SingleLiveEvent<>();
        Ranking ranking = findRanking.invoke();
        if (ranking != null) {
            showRanking(ranking);
        } else {
            notifyRankingNotFound();
        }
    }

    private final boolean isDefaultTier(Tier tier) {
        return tier == Tier.DEFAULT;
    }

    private final void showRanking(Ranking ranking) {
        Tier tier;
        this.ranking = ranking;
        long playerId = playerInfoService.getPlayerId();
        // A player missing from the ranking gives a null position, so tier stays null and no
        // reward is posted.
        PlayerPosition findPlayerPosition = ranking.findPlayerPosition(playerId);
        if (findPlayerPosition == null) {
            tier = null;
        } else {
            tier = findPlayerPosition.getTier();
        }
        Ranking.NextLeague nextLeague = ranking.nextLeague(clockService, playerId);
        // Example: a DEFAULT tier with PROMOTED status posts the reward, tracks PROMOTED_DEFAULT
        // and posts the league. Any other tier with PROMOTED posts no reward and tracks
        // PROMOTED_CHEST.
        if (tier != null && isDefaultTier(tier)) {
            reward.postValue(ranking.findRewardForPlayer(playerId));
        }

        // A null next league means no pop-up is tracked and nothing is posted; when there is one,
        // tracking happens before the post.
        if (nextLeague != null) {
            handlePromotionStatus(nextLeague, ranking, playerId);
            this.nextLeague.postValue(nextLeague);
        }
    }


    /**
     * Two separate exception instances go out, one to the notifier and one to the tracker.
     */
    private final void notifyRankingNotFound() {
        notifyDomainError(new RankingNotFoundException());
        trackError(new RankingNotFoundException());
    }

    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return loadingDelegate.getLoadingIsVisible();
    }

    public final SingleLiveEvent<Ranking.NextLeague> getNextLeague() {
        return nextLeague;
    }

    public final SingleLiveEvent<TierReward> getReward() {
        return reward;
    }

    private final void trackPromotion(Ranking ranking, long playerId) {
        // Looks the position up again instead of reusing showRanking's tier; with no position or a
        // null tier, nothing is tracked.
        PlayerPosition findPlayerPosition = ranking.findPlayerPosition(playerId);
        if (findPlayerPosition != null) {
            Tier tier = findPlayerPosition.getTier();
            if (tier != null) {
                // Boolean.valueOf is auto-unboxed here, so the test is just the isDefaultTier
                // result.
                if (Boolean.valueOf(isDefaultTier(tier))) {
                    analytics.trackShowSeasonEndPopUp(EndSeasonPopUpType.PROMOTED_DEFAULT);
                } else {
                    analytics.trackShowSeasonEndPopUp(EndSeasonPopUpType.PROMOTED_CHEST);
                }
            }
        }
    }

    private final void trackRelegation() {
        analytics.trackShowSeasonEndPopUp(EndSeasonPopUpType.RELEGATED_DEFAULT);
    }

    private final void trackRemains() {
        analytics.trackShowSeasonEndPopUp(EndSeasonPopUpType.REMAINS_DEFAULT);
    }

    private final void handlePromotionStatus(Ranking.NextLeague nextLeague, Ranking ranking, long playerId) {
        // Only PROMOTED depends on the tier. RELEGATED and REMAINS each track their single DEFAULT
        // type, and any other status tracks nothing.
        switch (nextLeague.getPromotionStatus()) {
            case PROMOTED:
                trackPromotion(ranking, playerId);
                return;
            case RELEGATED:
                trackRelegation();
                return;
            case REMAINS:
                trackRemains();
                return;
            default:
                return;
        }
    }

    /**
     * These overloads, and the trackOnDomainError ones below, hand their argument straight to the
     * matching delegate.
     */
    @Override
    public Completable notifyDomainError(Completable completable) {
        return errorNotifierDelegate.notifyDomainError(completable);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> single) {
        return errorNotifierDelegate.notifyDomainError(single);
    }

    @Override
    public <T> Maybe<T> notifyDomainError(Maybe<T> maybe) {
        return errorNotifierDelegate.notifyDomainError(maybe);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> observable) {
        return errorNotifierDelegate.notifyDomainError(observable);
    }

    @Override
    public void notifyDomainError(Throwable throwable) {
        errorNotifierDelegate.notifyDomainError(throwable);
    }

    /**
     * Sets the refresh mark on the injected service first, then asks RankingModule.INSTANCE to
     * refresh, so the mark is already in place when that call begins.
     */
    public final void onViewClose() {
        this.refreshRankingService.markAsNeedToRefresh();
        RankingModule.INSTANCE.refresh();
    }

    @Override
    public void trackError(Throwable throwable) {
        trackerDelegate.trackError(throwable);
    }

    @Override
    public Completable trackOnDomainError(Completable completable) {
        return trackerDelegate.trackOnDomainError(completable);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> single) {
        return trackerDelegate.trackOnDomainError(single);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> maybe) {
        return trackerDelegate.trackOnDomainError(maybe);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        return trackerDelegate.trackOnDomainError(observable);
    }

    /**
     * Forward to the same loadingDelegate that backs getLoadingIsVisible.
     */
    public Completable withLoadings(Completable completable) {
        return loadingDelegate.withLoadings(completable);
    }

    public <T> Single<T> withLoadings(Single<T> single) {
        return loadingDelegate.withLoadings(single);
    }

    public <T> Maybe<T> withLoadings(Maybe<T> maybe) {
        return loadingDelegate.withLoadings(maybe);
    }
}
