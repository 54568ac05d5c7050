/*
 * Connects two reactive event sources, ranking points and season end, to single-delivery LiveData
 * for the UI. connect subscribes each source on the io scheduler and delivers items on the Android
 * main thread. Errors are routed through the exception-tracking delegate, and each item is posted
 * to the matching SingleLiveEvent; a season-end item also records an analytics event. The two
 * Disposable fields hold the connection state: null means not subscribed, so connect and
 * disconnect can be called repeatedly and in any order. The constructor connects at once, and
 * onCleared disconnects.
 */
package com.drabenex.preguntados.ranking.v1.presentation.dialog;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v1.core.action.ObserveRankingEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTrackerDelegate;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Maybe;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RankingViewModel extends ViewModel implements ExceptionTracker {
    /**
     * Built from the same analytics object used for tracking; every ExceptionTracker method here
     * simply forwards to it.
     */
    private final ExceptionTrackerDelegate delegate;
    private final ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent;
    private final ObserveRankingEvent<SeasonEndEvent> observeSeasonEndEvent;
    private final RankingAnalytics analyticsTracker;
    private final SingleLiveEvent<RankingPointsEvent> newRankingPointsEvent;
    private final SingleLiveEvent<SeasonEndEvent> seasonEndEvent;
    /**
     * Null while not subscribed; connect checks it to avoid a second subscription, and disconnect
     * resets it.
     */
    private Disposable subscriptionRankingPointsEvent;
    private Disposable subscriptionSeasonEndEvent;

    public RankingViewModel(ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent, ObserveRankingEvent<SeasonEndEvent> observeSeasonEndEvent, RankingAnalytics rankingAnalytics) {
        this.delegate = new ExceptionTrackerDelegate(rankingAnalytics);
        this.observeRankingPointsEvent = observeRankingPointsEvent;
        this.observeSeasonEndEvent = observeSeasonEndEvent;
        this.analyticsTracker = rankingAnalytics;
        this.newRankingPointsEvent = new SingleLiveEvent<>();
        this.seasonEndEvent = new SingleLiveEvent<>();
        // Subscribing here starts both streams as soon as the factory builds the instance, before
        // the activity has resumed.
        connect();
    }

    private final void postPointsEvent(RankingPointsEvent rankingPointsEvent) {
        // postValue hands the value to the main thread; if several posts happen before the main
        // thread runs, LiveData delivers only the last one.
        this.newRankingPointsEvent.postValue(rankingPointsEvent);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disconnect();
    }

    private final void postSeasonEndEvent(SeasonEndEvent event) {
        this.seasonEndEvent.postValue(event);
        // The pop-up is tracked when the event is posted, not when the dialog actually appears.
        this.analyticsTracker.trackShowSeasonEndPopUp();
    }

    @Override
    public void trackError(Throwable throwable) {
        this.delegate.trackError(throwable);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> source) {
        return this.delegate.trackOnDomainError(source);
    }

    @Override
    public io.reactivex.Completable trackOnDomainError(io.reactivex.Completable source) {
        return this.delegate.trackOnDomainError(source);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> source) {
        return this.delegate.trackOnDomainError(source);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> source) {
        return this.delegate.trackOnDomainError(source);
    }

    public final void connect() {
        if (this.subscriptionRankingPointsEvent == null) {
            // invoke is called again on every connect, so each reconnect gets a new Observable
            // from the action.
            Observable<RankingPointsEvent> pointsEvents = this.observeRankingPointsEvent.invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The error-tracked stream is subscribed with only an item handler, which posts each
            // item to the LiveData.
            this.subscriptionRankingPointsEvent = (trackOnDomainError(pointsEvents)).subscribe(new PointsEventSubscriber()::invoke);
        }
        if (this.subscriptionSeasonEndEvent == null) {
            Observable<SeasonEndEvent> seasonEndEvents = this.observeSeasonEndEvent.invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            this.subscriptionSeasonEndEvent = (trackOnDomainError(seasonEndEvents)).subscribe(new SeasonEndEventSubscriber()::invoke);
        }
    }

    public final void disconnect() {
        // Each subscription is disposed if present and then set to null, so calling disconnect
        // twice, or before any connect, does nothing.
        Disposable pointsSubscription = this.subscriptionRankingPointsEvent;
        if (pointsSubscription != null) {
            pointsSubscription.dispose();
        }
        this.subscriptionRankingPointsEvent = null;
        Disposable seasonEndSubscription = this.subscriptionSeasonEndEvent;
        if (seasonEndSubscription != null) {
            seasonEndSubscription.dispose();
        }
        this.subscriptionSeasonEndEvent = null;
    }

    public final SingleLiveEvent<RankingPointsEvent> getNewRankingPointsEvent() {
        return this.newRankingPointsEvent;
    }

    public final SingleLiveEvent<SeasonEndEvent> getSeasonEndEvent() {
        return this.seasonEndEvent;
    }

    /**
     * Item handler for the points stream; it runs on the main thread because of observeOn in
     * connect.
     */
    private final class PointsEventSubscriber extends Lambda<Unit> implements kotlin.jvm.functions.Function1<RankingPointsEvent, Unit> {
        public final void onPointsEvent(RankingPointsEvent rankingPointsEvent) {
            RankingViewModel.this.postPointsEvent(rankingPointsEvent);
        }

        @Override
        public Unit invoke(RankingPointsEvent rankingPointsEvent) {
            onPointsEvent(rankingPointsEvent);
            return Unit.INSTANCE;
        }

        PointsEventSubscriber() {
            super(1);
        }
    }

    private final class SeasonEndEventSubscriber extends Lambda<Unit> implements kotlin.jvm.functions.Function1<SeasonEndEvent, Unit> {
        public final void onSeasonEndEvent(SeasonEndEvent seasonEndEvent) {
            RankingViewModel.this.postSeasonEndEvent(seasonEndEvent);
        }

        @Override
        public Unit invoke(SeasonEndEvent seasonEndEvent) {
            onSeasonEndEvent(seasonEndEvent);
            return Unit.INSTANCE;
        }

        SeasonEndEventSubscriber() {
            super(1);
        }
    }
}
