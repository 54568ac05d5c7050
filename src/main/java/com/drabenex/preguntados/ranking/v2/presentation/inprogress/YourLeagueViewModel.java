/*
 * Backs the league ranking screen. The constructor fetches the ranking once through FindRanking.
 * If a ranking is found, it publishes the tier rewards and the player rows built by
 * RankingPlayersViewDataFactory. If not, it reports a RankingNotFoundException to both the error
 * notifier and the analytics tracker. After that, the view observes the three event holders and
 * reports avatar and chest taps back in, while the loading, error-notifying and error-tracking
 * calls are forwarded to delegates.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.RankingVariants;
import com.drabenex.preguntados.ranking.v2.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v2.core.domain.league.League;
import com.drabenex.preguntados.ranking.v2.core.domain.position.PlayerPositions;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.Tier;
import com.drabenex.preguntados.ranking.v2.core.domain.tier.TierRewards;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewData;
import com.drabenex.preguntados.ranking.v2.presentation.viewdata.RankingPlayersViewDataFactory;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class YourLeagueViewModel extends ViewModel implements ExceptionNotifier, ExceptionTracker {

    /**
     * Created at field initialization, before the constructor body runs. Every withLoadings
     * overload and getLoadingIsVisible go through this one instance, so they share its visibility
     * flag.
     */
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    /**
     * Built from the constructor's errorNotifier and analytics arguments. Every notifyDomainError
     * and trackError overload forwards to these two.
     */
    private final ExceptionNotifierDelegate exceptionNotifierDelegate;
    private final ExceptionTrackerDelegate exceptionTrackerDelegate;

    private final RankingAnalytics analytics;
    private final ErrorNotifier errorNotifier;
    private final RankingVariants rankingVariants;

    /**
     * Written only when a ranking is found during construction, and never written afterwards.
     */
    private final SingleLiveEvent<RankingPlayersViewData> players;

    private final RankingPlayersViewDataFactory rankingPlayersViewDataFactory;

    private final SingleLiveEvent<TierRewards> tierRewards;

    private final SingleLiveEvent<Long> showProfile;

    public YourLeagueViewModel(FindRanking findRanking,
                               RankingAnalytics analytics,
                               ErrorNotifier errorNotifier,
                               RankingVariants rankingVariants) {
        super();
        this.exceptionNotifierDelegate = new ExceptionNotifierDelegate(errorNotifier);
        this.exceptionTrackerDelegate = new ExceptionTrackerDelegate(analytics);
        this.analytics = analytics;
        this.errorNotifier = errorNotifier;
        this.rankingVariants = rankingVariants;
        this.players = new SingleLiveEvent<>();
        this.tierRewards = new SingleLiveEvent<>();
        this.showProfile = new SingleLiveEvent<>();
        this.rankingPlayersViewDataFactory = new RankingPlayersViewDataFactory();

        // The lookup must stay after every assignment above, because both outcome paths use the
        // event holders, the factory and the delegates. A null result is the only not-found case
        // checked here.
        Ranking ranking = findRanking.invoke();
        if (ranking != null)
            onRankingLoaded(ranking);
        else
            onRankingNotFound();

    }

    /**
     * The same rewards are posted on their own and also passed to the players factory, so the
     * reward display and the player rows derive from one Ranking.
     */
    private void onRankingLoaded(Ranking ranking) {
        postTierRewards(ranking.getRewards());
        postPlayersViewData(ranking.getPlayers(), ranking.getCurrentLeague(), ranking.getRewards());
    }

    /**
     * Nothing is posted to players or tierRewards on this path. The error goes once to the
     * notifier and once to analytics, each with its own exception instance.
     */
    private void onRankingNotFound() {
        notifyDomainError(new RankingNotFoundException());
        trackError(new RankingNotFoundException());
    }

    /**
     * The view data is built on the calling thread before it is handed to the event.
     */
    private void postPlayersViewData(PlayerPositions players, League currentLeague, TierRewards rewards) {
        this.players.postValue(this.rankingPlayersViewDataFactory.createPlayersViewData(players, currentLeague, rewards));

    }

    private void postTierRewards(TierRewards rewards){
        this.tierRewards.postValue(rewards);
    }

    /**
     * For example, with variants present and navigation enabled, tapping player 42 posts 42 to
     * showProfile and then records one profile-navigation event. If variants is null or the flag
     * is false, the tap is ignored and nothing is tracked.
     */
    public final void avatarClick(long playerId) {
        RankingVariants variants = this.rankingVariants;
        if (variants != null && variants.isNavigationToProfileEnabled()) {
            this.showProfile.postValue(playerId);
            this.analytics.trackProfileNavigation();
        }

    }

    /**
     * Only records the tap for this tier; nothing is posted to the view.
     */
    public final void chestClick(Tier tier) {
        this.analytics.trackClickChest(tier);
    }

    public final SingleLiveEvent<Long> getShowProfile() {
        return this.showProfile;
    }

    public final SingleLiveEvent<RankingPlayersViewData> getPlayers() {
        return this.players;
    }

    public final SingleLiveEvent<TierRewards> getTierRewards() {
        return this.tierRewards;
    }

    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return this.loadingDelegate.getLoadingIsVisible();
    }

    /**
     * Each withLoadings overload returns the delegate's wrapped stream with the same stream type,
     * so callers can keep chaining on it.
     */
    public <T> Single<T> withLoadings(Single<T> single) {
        return this.loadingDelegate.withLoadings(single);
    }

    public Completable withLoadings(Completable completable) {
        return this.loadingDelegate.withLoadings(completable);
    }

    public <T> Maybe<T> withLoadings(Maybe<T> maybe) {
        return this.loadingDelegate.withLoadings(maybe);
    }

    /**
     * The stream overloads return whatever the notifier delegate builds around the source. The
     * Throwable overload reports at once, which is the form the constructor uses.
     */
    @Override
    public Completable notifyDomainError(Completable completable) {
        return this.exceptionNotifierDelegate.notifyDomainError(completable);
    }

    @Override
    public <T> Maybe<T> notifyDomainError(Maybe<T> maybe) {
        return this.exceptionNotifierDelegate.notifyDomainError(maybe);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> observable) {
        return this.exceptionNotifierDelegate.notifyDomainError(observable);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> single) {
        return this.exceptionNotifierDelegate.notifyDomainError(single);
    }

    @Override
    public void notifyDomainError(Throwable throwable) {
        this.exceptionNotifierDelegate.notifyDomainError(throwable);
    }

    /**
     * Errors go through the same analytics object that records the click events.
     */
    @Override
    public void trackError(Throwable throwable) {
        this.exceptionTrackerDelegate.trackError(throwable);
    }

    @Override
    public Completable trackOnDomainError(Completable completable) {
        return this.exceptionTrackerDelegate.trackOnDomainError(completable);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> maybe) {
        return this.exceptionTrackerDelegate.trackOnDomainError(maybe);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        return this.exceptionTrackerDelegate.trackOnDomainError(observable);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> single) {
        return this.exceptionTrackerDelegate.trackOnDomainError(single);
    }
}
