package com.drabenex.preguntados.ranking.presentation.dialog;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.core.action.ObserveRankingEvent;
import com.drabenex.preguntados.ranking.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.infrastructure.error.tracker.ExceptionTrackerDelegate;

import e.b.a0;
import e.b.g0.c.a_2;
import e.b.h0.b_2;
import e.b.k;
import e.b.p0.d_2;
import e.b.r;

import f.e0.d.m;
import f.e0.d.n;
import f.x;

/**
 * Each subscription field is non-null exactly while connected. connect() and disconnect() rely on
 * that to avoid duplicate or leaked subscriptions.
 */
public final class RankingViewModel extends ViewModel implements ExceptionTracker {
    private final ExceptionTrackerDelegate exceptionTrackerDelegate;
    private final ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent;
    private final ObserveRankingEvent<SeasonEndEvent> observeSeasonEndEvent;
    private final RankingAnalytics analyticsTracker;
    private b_2 subscriptionRankingPointsEvent;
    private b_2 subscriptionSeasonEndEvent;
    private final SingleLiveEvent<RankingPointsEvent> newRankingPointsEvent;
    private final SingleLiveEvent<SeasonEndEvent> seasonEndEvent;

    public RankingViewModel(
            ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent,
            ObserveRankingEvent<SeasonEndEvent> observeSeasonEndEvent,
            RankingAnalytics analyticsTracker) {
        m.b(observeRankingPointsEvent, "observeRankingPointsEvent");
        m.b(observeSeasonEndEvent, "observeSeasonEndEvent");
        m.b(analyticsTracker, "analyticsTracker");
        this.exceptionTrackerDelegate = new ExceptionTrackerDelegate(analyticsTracker);
        this.observeRankingPointsEvent = observeRankingPointsEvent;
        this.observeSeasonEndEvent = observeSeasonEndEvent;
        this.analyticsTracker = analyticsTracker;
        this.newRankingPointsEvent = new SingleLiveEvent<>();
        this.seasonEndEvent = new SingleLiveEvent<>();
        // Connecting here lets events flow from creation onward, before the first resume.
        connect();
    }

    public final SingleLiveEvent<RankingPointsEvent> getNewRankingPointsEvent() {
        return this.newRankingPointsEvent;
    }

    public final SingleLiveEvent<SeasonEndEvent> getSeasonEndEvent() {
        return this.seasonEndEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disconnect();
    }

    public final void connect() {
        // The null check makes repeated connect() calls on each resume add no second subscription
        // for the same event stream.
        if (this.subscriptionRankingPointsEvent == null) {
            r<RankingPointsEvent> subscribeOn = this.observeRankingPointsEvent.invoke()
                    .subscribeOn(e.b.q0.b_2.b());
            r<RankingPointsEvent> observeOn = subscribeOn.observeOn(a_2.a());
            m.a(observeOn, "observeRankingPointsEven…dSchedulers.mainThread())");
            // Errors pass through trackOnDomainError before subscribing, so failures reach the
            // analytics-backed tracker.
            this.subscriptionRankingPointsEvent = d_2.a(
                    trackOnDomainError(observeOn), null, null,
                    new RankingPointsSubscriber(), 3, null);
        }
        // Same pattern as above, kept independent so one stream can be resubscribed without the
        // other.
        if (this.subscriptionSeasonEndEvent == null) {
            r<SeasonEndEvent> subscribeOn2 = this.observeSeasonEndEvent.invoke()
                    .subscribeOn(e.b.q0.b_2.b());
            r<SeasonEndEvent> observeOn2 = subscribeOn2.observeOn(a_2.a());
            m.a(observeOn2, "observeSeasonEndEvent()\n…dSchedulers.mainThread())");
            this.subscriptionSeasonEndEvent = d_2.a(
                    trackOnDomainError(observeOn2), null, null,
                    new SeasonEndSubscriber(), 3, null);
        }
    }

    /**
     * Each reference is nulled after disposal so the next connect() resubscribes. Calling this
     * twice, or before connecting, does nothing extra.
     */
    public final void disconnect() {
        b_2 rankingPointsSubscription = this.subscriptionRankingPointsEvent;
        if (rankingPointsSubscription != null) {
            rankingPointsSubscription.dispose();
        }
        this.subscriptionRankingPointsEvent = (b_2) null;
        b_2 seasonEndSubscription = this.subscriptionSeasonEndEvent;
        if (seasonEndSubscription != null) {
            seasonEndSubscription.dispose();
        }
        this.subscriptionSeasonEndEvent = (b_2) null;
    }

    private final void postSeasonEndEvent(SeasonEndEvent seasonEndEvent) {
        // The season-end pop-up is tracked when the event is posted. This happens whether or not
        // an observer is currently active.
        this.seasonEndEvent.postValue(seasonEndEvent);
        this.analyticsTracker.trackShowSeasonEndPopUp();
    }

    private final void postRankingPointsEvent(RankingPointsEvent rankingPointsEvent) {
        this.newRankingPointsEvent.postValue(rankingPointsEvent);
    }

    private final class RankingPointsSubscriber extends n implements f.e0.c.b_2 {
        public final void onRankingPointsEvent(RankingPointsEvent rankingPointsEvent) {
            RankingViewModel viewModel = RankingViewModel.this;
            m.a(rankingPointsEvent, "event");
            viewModel.postRankingPointsEvent(rankingPointsEvent);
        }

        @Override
        public Object invoke(Object obj) {
            onRankingPointsEvent((RankingPointsEvent) obj);
            return x.a;
        }

        RankingPointsSubscriber() {
            super(1);
        }
    }

    /**
     * All ExceptionTracker methods forward to the delegate built from the same analytics tracker.
     */
    @Override
    public void trackError(Throwable throwable) {
        m.b(throwable, "throwable");
        this.exceptionTrackerDelegate.trackError(throwable);
    }

    @Override
    public <T> a0<T> trackOnDomainError(a0<T> single) {
        m.b(single, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(single);
    }

    @Override
    public <T> k<T> trackOnDomainError(k<T> maybe) {
        m.b(maybe, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(maybe);
    }

    @Override
    public e.b.b_2 trackOnDomainError(e.b.b_2 completable) {
        m.b(completable, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(completable);
    }

    @Override
    public <T> r<T> trackOnDomainError(r<T> observable) {
        m.b(observable, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(observable);
    }

    private final class SeasonEndSubscriber extends n implements f.e0.c.b_2 {
        public final void onSeasonEndEvent(SeasonEndEvent seasonEndEvent) {
            RankingViewModel viewModel = RankingViewModel.this;
            m.a(seasonEndEvent, "event");
            viewModel.postSeasonEndEvent(seasonEndEvent);
        }

        @Override
        public Object invoke(Object obj) {
            onSeasonEndEvent((SeasonEndEvent) obj);
            return x.a;
        }

        SeasonEndSubscriber() {
            super(1);
        }
    }
}
