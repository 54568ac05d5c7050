package com.drabenex.preguntados.ranking.v1.presentation.dialog;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v1.core.action.ObserveRankingEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v1.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTrackerDelegate;

import e.b.a0;
import e.b.g0.c.a_2;
import e.b.h0.b_2;
import e.b.k;
import e.b.p0.d_2;
import e.b.r;

import f.e0.d.n;
import f.w;

/**
 * Turns the two ranking event streams into one-off UI events for the activity. A subscription
 * field is null exactly when that stream is not subscribed.
 */
public final class RankingViewModel extends ViewModel implements ExceptionTracker {
    private final ExceptionTrackerDelegate delegate;
    private final ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent;
    private final ObserveRankingEvent<SeasonEndEvent> observeSeasonEndEvent;
    private final RankingAnalytics analyticsTracker;
    private final SingleLiveEvent<RankingPointsEvent> newRankingPointsEvent;
    private final SingleLiveEvent<SeasonEndEvent> seasonEndEvent;
    private b_2 subscriptionRankingPointsEvent;
    private b_2 subscriptionSeasonEndEvent;

    public RankingViewModel(ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent, ObserveRankingEvent<SeasonEndEvent> observeSeasonEndEvent, RankingAnalytics rankingAnalytics) {
        this.delegate = new ExceptionTrackerDelegate(rankingAnalytics);
        this.observeRankingPointsEvent = observeRankingPointsEvent;
        this.observeSeasonEndEvent = observeSeasonEndEvent;
        this.analyticsTracker = rankingAnalytics;
        this.newRankingPointsEvent = new SingleLiveEvent<>();
        this.seasonEndEvent = new SingleLiveEvent<>();
        // Subscribes straight away, so events flow before the first resume.
        connect();
    }

    private final void postPointsEvent(RankingPointsEvent rankingPointsEvent) {
        this.newRankingPointsEvent.postValue(rankingPointsEvent);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends both streams so that they do not outlive the view model.
        disconnect();
    }

    private final void postSeasonEndEvent(SeasonEndEvent event) {
        this.seasonEndEvent.postValue(event);
        // The pop-up is tracked when the event is posted, whether or not an observer is there to
        // show the dialog.
        this.analyticsTracker.trackShowSeasonEndPopUp();
    }

    @Override
    public void trackError(Throwable throwable) {
        this.delegate.trackError(throwable);
    }

    @Override
    public <T> a0<T> trackOnDomainError(a0<T> source) {
        return this.delegate.trackOnDomainError(source);
    }

    @Override
    public e.b.b_2 trackOnDomainError(e.b.b_2 source) {
        return this.delegate.trackOnDomainError(source);
    }

    @Override
    public <T> k<T> trackOnDomainError(k<T> source) {
        return this.delegate.trackOnDomainError(source);
    }

    @Override
    public <T> r<T> trackOnDomainError(r<T> source) {
        return this.delegate.trackOnDomainError(source);
    }

    /**
     * Each stream is subscribed only if its field is null. Repeated calls, such as from the
     * constructor and then the first resume, never open a second subscription.
     */
    public final void connect() {
        if (this.subscriptionRankingPointsEvent == null) {
            r<RankingPointsEvent> pointsEvents = this.observeRankingPointsEvent.invoke().subscribeOn(e.b.q0.b_2.b()).observeOn(a_2.a());
            // Errors pass through trackOnDomainError before subscribing, so they reach the
            // delegate.
            this.subscriptionRankingPointsEvent = d_2.a(trackOnDomainError(pointsEvents), null, null, new PointsEventSubscriber(), 3, null);
        }
        if (this.subscriptionSeasonEndEvent == null) {
            r<SeasonEndEvent> seasonEndEvents = this.observeSeasonEndEvent.invoke().subscribeOn(e.b.q0.b_2.b()).observeOn(a_2.a());
            this.subscriptionSeasonEndEvent = d_2.a(trackOnDomainError(seasonEndEvents), null, null, new SeasonEndEventSubscriber(), 3, null);
        }
    }

    /**
     * Disposes both subscriptions and clears the fields so that a later connect subscribes again.
     * A second call finds both null and does nothing.
     */
    public final void disconnect() {
        b_2 pointsSubscription = this.subscriptionRankingPointsEvent;
        if (pointsSubscription != null) {
            pointsSubscription.dispose();
        }
        this.subscriptionRankingPointsEvent = null;
        b_2 seasonEndSubscription = this.subscriptionSeasonEndEvent;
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

    private final class PointsEventSubscriber extends n implements f.e0.c.b_2<RankingPointsEvent, w> {
        public final void onPointsEvent(RankingPointsEvent rankingPointsEvent) {
            RankingViewModel.this.postPointsEvent(rankingPointsEvent);
        }

        @Override
        public w invoke(RankingPointsEvent rankingPointsEvent) {
            onPointsEvent(rankingPointsEvent);
            return w.a;
        }

        PointsEventSubscriber() {
            super(1);
        }
    }

    private final class SeasonEndEventSubscriber extends n implements f.e0.c.b_2<SeasonEndEvent, w> {
        public final void onSeasonEndEvent(SeasonEndEvent seasonEndEvent) {
            RankingViewModel.this.postSeasonEndEvent(seasonEndEvent);
        }

        @Override
        public w invoke(SeasonEndEvent seasonEndEvent) {
            onSeasonEndEvent(seasonEndEvent);
            return w.a;
        }

        SeasonEndEventSubscriber() {
            super(1);
        }
    }
}
