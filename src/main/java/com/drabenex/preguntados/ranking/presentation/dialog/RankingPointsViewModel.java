/*
 * Bridges a stream of ranking-points events to the UI. The constructor subscribes at once to the
 * ObserveRankingEvent stream, doing upstream work on the io scheduler and delivering on the
 * Android main thread. Stream errors pass through trackOnDomainError, which, like trackError and
 * the other overloads, hands off to an ExceptionTrackerDelegate built on the same analytics
 * tracker. Each item reaches an OnNewRankingEvent built with this model. postRankingEvent
 * publishes an event to newRankingEvent and records it in analytics. The single subscription lives
 * until disconnect or onCleared disposes it.
 */
package com.drabenex.preguntados.ranking.presentation.dialog;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v1.core.action.ObserveRankingEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTrackerDelegate;

import io.reactivex.Single;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Maybe;
import io.reactivex.Observable;

public final class RankingPointsViewModel extends ViewModel implements ExceptionTracker {

    private final ExceptionTrackerDelegate exceptionTrackerDelegate;
    private final io.reactivex.disposables.Disposable subscription;

    private final SingleLiveEvent<RankingPointsEvent> newRankingEvent;
    private final RankingAnalytics analytics;

    public final SingleLiveEvent<RankingPointsEvent> getNewRankingEvent() {
        return newRankingEvent;
    }

    public RankingPointsViewModel(ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent, RankingAnalytics analyticsTracker) {
        super();
        exceptionTrackerDelegate = new ExceptionTrackerDelegate(analyticsTracker);
        analytics = analyticsTracker;
        newRankingEvent = new SingleLiveEvent<>();
        // subscribeOn picks the io scheduler for subscribing and upstream work, and observeOn
        // moves each item to the main thread before the consumer sees it.
        Observable<RankingPointsEvent> rankingPointsObservable = observeRankingPointsEvent.invoke().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        // The subscription starts inside the constructor, so events may arrive before anything
        // observes newRankingEvent.
        subscription = (trackOnDomainError(rankingPointsObservable)).subscribe(new OnNewRankingEvent(this)::invoke);
    }

    final void postRankingEvent(RankingPointsEvent event) {
        // The same event object is first posted to the single-use event holder and then reported
        // to analytics.
        newRankingEvent.postValue(event);
        analytics.trackNewRankingPointsEvent(event);
    }

    /**
     * The subscription is also disposed when the ViewModel is cleared; the owner may call this to
     * stop events earlier.
     */
    public final void disconnect() {
        io.reactivex.disposables.Disposable subscription = this.subscription;
        if (subscription != null) subscription.dispose();
    }

    @Override
    protected void onCleared() {
        // Disposing before super.onCleared stops delivery to this model before its base teardown
        // runs.
        disconnect();
        super.onCleared();
    }

    @Override
    public void trackError(Throwable throwable) {
        exceptionTrackerDelegate.trackError(throwable);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> single) {
        return exceptionTrackerDelegate.trackOnDomainError(single);
    }

    @Override
    public io.reactivex.Completable trackOnDomainError(io.reactivex.Completable completable) {
        return exceptionTrackerDelegate.trackOnDomainError(completable);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> maybe) {
        return exceptionTrackerDelegate.trackOnDomainError(maybe);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        return exceptionTrackerDelegate.trackOnDomainError(observable);
    }
}
