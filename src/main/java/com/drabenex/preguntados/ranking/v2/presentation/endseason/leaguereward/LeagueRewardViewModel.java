/*
 * Builds the state for the end-of-season reward pop-up. The constructor looks up the ranking once.
 * If one is found, it posts the current player's reward to reward. If not, it reports a
 * RankingNotFoundException to both the error notifier and the tracker. In either case it then
 * tracks the CHEST pop-up as shown. A tap sends GO_TO_NEXT_LEAGUE on the injected
 * RxNavigationEvents, so its subscribers move on. The other public methods forward each stream or
 * throwable to the loading, notifier or tracker delegate.
 */
package com.drabenex.preguntados.ranking.v2.presentation.endseason.leaguereward;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v2.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierReward;
import com.drabenex.preguntados.ranking.v2.core.service.PlayerInfoService;
import com.drabenex.preguntados.ranking.v2.core.tracking.EndSeasonPopUpType;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.NavigationEvent;
import com.drabenex.preguntados.ranking.v2.presentation.endseason.event.RxNavigationEvents;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class LeagueRewardViewModel extends ViewModel implements ExceptionNotifier, ExceptionTracker {

    /**
     * withLoadings and getLoadingIsVisible both go to this one instance.
     */
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    /**
     * Built in a field initializer, so it already exists when the constructor body reports a
     * missing ranking.
     */
    private final ExceptionNotifierDelegate errorNotifierDelegate = new ExceptionNotifierDelegate(Factory.INSTANCE.getErrorNotifier());
    private final ExceptionTrackerDelegate trackerDelegate;
    private final FindRanking findRanking;
    private final RxNavigationEvents navigationEvents;
    private final PlayerInfoService playerInfoService;
    private final RankingAnalytics analytics;
    /**
     * Set only when the lookup found a ranking, and stays null otherwise.
     */
    private Ranking ranking;
    /**
     * Created in the constructor before the lookup, because a found ranking posts to it at once.
     */
    private final SingleLiveEvent<TierReward> reward;

    public LeagueRewardViewModel(FindRanking findRanking,
                                 RxNavigationEvents navigationEvents,
                                 PlayerInfoService playerInfoService,
                                 RankingAnalytics analytics) {
        // Assigned before the lookup below, because a missing ranking leads to trackError, which
        // goes through this delegate.
        this.trackerDelegate = new ExceptionTrackerDelegate(analytics);
        this.findRanking = findRanking;
        this.navigationEvents = navigationEvents;
        this.playerInfoService = playerInfoService;
        this.analytics = analytics;
        this.reward = new SingleLiveEvent<>();
        // The ranking is looked up only here, once per view model.
        Ranking ranking = this.findRanking.invoke();
        if (ranking != null) {
            showReward(ranking);
        } else {
            notifyRankingNotFound();
        }
        // Runs after both branches, so the CHEST pop-up is tracked even when no ranking was found.
        this.analytics.trackShowSeasonEndPopUp(EndSeasonPopUpType.CHEST);
    }

    private final void showReward(Ranking ranking) {
        this.ranking = ranking;
        // The ranking picks the reward for the id from playerInfoService, and whatever it returns
        // is posted as is.
        reward.postValue(ranking.findRewardForPlayer(playerInfoService.getPlayerId()));
    }

    /**
     * Sends out two separate exception instances, one to the error notifier and one to the
     * tracker.
     */
    private final void notifyRankingNotFound() {
        notifyDomainError(new RankingNotFoundException());
        trackError(new RankingNotFoundException());
    }

    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return loadingDelegate.getLoadingIsVisible();
    }

    public final SingleLiveEvent<TierReward> getReward() {
        return reward;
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
     * Starts the only navigation this view model makes, and it reaches only those subscribed
     * before the tap.
     */
    public final void onTap() {
        navigationEvents.notify(NavigationEvent.GO_TO_NEXT_LEAGUE);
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
