package com.drabenex.preguntados.ranking.presentation.dialog;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.core.action.ObserveRankingPointsEvent;
import com.drabenex.preguntados.ranking.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.infrastructure.error.tracker.ExceptionTrackerDelegate;

import e.b.B;
import e.b.j.k;
import e.b.k_2;
import e.b.s;

/**
 * Turns ranking points events into a single LiveData event for the dialog, and logs each one that
 * is shown.
 */
public final class RankingPointsViewModel extends ViewModel implements ExceptionTracker {

    private final ExceptionTrackerDelegate exceptionTrackerDelegate;
    private final e.b.b.b_2 subscription;

    private final SingleLiveEvent<RankingPointsEvent> newRankingEvent;
    private final RankingAnalytics analytics;

    public final SingleLiveEvent<RankingPointsEvent> getNewRankingEvent() {
        return newRankingEvent;
    }

    public RankingPointsViewModel(ObserveRankingPointsEvent observeRankingPointsEvent, RankingAnalytics analyticsTracker) {
        super();
        exceptionTrackerDelegate = new ExceptionTrackerDelegate(analyticsTracker);
        analytics = analyticsTracker;
        newRankingEvent = new SingleLiveEvent<>();
        // The event stream is subscribed to here in the constructor, so events can arrive as soon
        // as the ViewModel exists.
        s<RankingPointsEvent> rankingPointsObservable = observeRankingPointsEvent.invoke().subscribeOn(e.b.k.b_2.b()).observeOn(e.b.a.b.b_2.a());
        // Errors pass through trackOnDomainError before the subscription is made.
        subscription = k.a(trackOnDomainError(rankingPointsObservable), null, null, new OnNewRankingEvent(this), 3, null);
    }

    /**
     * postValue can be called from any thread. The pop-up is logged with the event name each time,
     * whether or not anything observes the event.
     */
    final void postRankingEvent(RankingPointsEvent event) {
        newRankingEvent.postValue(event);
        analytics.trackShowRankingPopUp((event).getName());
    }

    /**
     * Nothing else in this class disposes the subscription, so the owner must call this to stop
     * events.
     */
    public final void disconnect() {
        e.b.b.b_2 subscription = this.subscription;
        if (subscription != null) subscription.dispose();
    }

    @Override
    public void trackError(Throwable throwable) {
        exceptionTrackerDelegate.trackError(throwable);
    }

    @Override
    public <T> B<T> trackOnDomainError(B<T> $this$trackOnDomainError) {
        return exceptionTrackerDelegate.trackOnDomainError($this$trackOnDomainError);
    }

    @Override
    public e.b.b_2 trackOnDomainError(e.b.b_2 $this$trackOnDomainError) {
        return exceptionTrackerDelegate.trackOnDomainError($this$trackOnDomainError);
    }

    @Override
    public <T> k_2<T> trackOnDomainError(k_2<T> $this$trackOnDomainError) {
        return exceptionTrackerDelegate.trackOnDomainError($this$trackOnDomainError);
    }

    @Override
    public <T> s<T> trackOnDomainError(s<T> $this$trackOnDomainError) {
        return exceptionTrackerDelegate.trackOnDomainError($this$trackOnDomainError);
    }
}
