/*
 * Turns two domain event streams, ranking points and season end, into observable events for the
 * UI. connect subscribes each stream on the io scheduler, moves delivery to the main thread,
 * passes it through domain-error tracking and posts each item to its SingleLiveEvent. disconnect
 * disposes both subscriptions and nulls them so that a later connect can resubscribe. The
 * constructor connects immediately and onCleared disconnects, while the activity callback toggles
 * between the two on resume and pause. Error tracking is forwarded to one ExceptionTrackerDelegate
 * built from the same analytics tracker.
 */
package com.drabenex.preguntados.ranking.presentation.dialog;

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

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RankingViewModel extends ViewModel implements ExceptionTracker {
    /**
     * Built in the constructor from analyticsTracker; trackError and all trackOnDomainError
     * overloads forward to it.
     */
    private final ExceptionTrackerDelegate exceptionTrackerDelegate;
    private final ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent;
    private final ObserveRankingEvent<SeasonEndEvent> observeSeasonEndEvent;
    private final RankingAnalytics analyticsTracker;
    /**
     * Null means that stream is not subscribed; connect tests these fields and disconnect resets
     * them, so they alone hold the connection state.
     */
    private Disposable subscriptionRankingPointsEvent;
    private Disposable subscriptionSeasonEndEvent;
    /**
     * Observed by the activity callback; values are posted only from the subscribers below.
     */
    private final SingleLiveEvent<RankingPointsEvent> newRankingPointsEvent;
    private final SingleLiveEvent<SeasonEndEvent> seasonEndEvent;

    public RankingViewModel(
            ObserveRankingEvent<RankingPointsEvent> observeRankingPointsEvent,
            ObserveRankingEvent<SeasonEndEvent> observeSeasonEndEvent,
            RankingAnalytics analyticsTracker) {
        Intrinsics.checkParameterIsNotNull(observeRankingPointsEvent, "observeRankingPointsEvent");
        Intrinsics.checkParameterIsNotNull(observeSeasonEndEvent, "observeSeasonEndEvent");
        Intrinsics.checkParameterIsNotNull(analyticsTracker, "analyticsTracker");
        this.exceptionTrackerDelegate = new ExceptionTrackerDelegate(analyticsTracker);
        this.observeRankingPointsEvent = observeRankingPointsEvent;
        this.observeSeasonEndEvent = observeSeasonEndEvent;
        this.analyticsTracker = analyticsTracker;
        this.newRankingPointsEvent = new SingleLiveEvent<>();
        this.seasonEndEvent = new SingleLiveEvent<>();
        // A fresh view model is therefore subscribed before the first onActivityResumed, which
        // then finds both fields set and does nothing.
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

    /**
     * Each stream is checked separately, so a repeated connect subscribes only the streams that
     * are not yet subscribed.
     */
    public final void connect() {
        if (this.subscriptionRankingPointsEvent == null) {
            // invoke builds a new Observable on each connect; subscribeOn moves the subscription
            // work to the io scheduler and observeOn delivers items on the Android main thread, so
            // the subscriber runs there.
            Observable<RankingPointsEvent> subscribeOn = this.observeRankingPointsEvent.invoke()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());
            Observable<RankingPointsEvent> observeOn = subscribeOn.observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(observeOn, "observeRankingPointsEven…dSchedulers.mainThread())");
            // The returned Disposable is kept so that disconnect can end this subscription.
            this.subscriptionRankingPointsEvent = (trackOnDomainError(observeOn)).subscribe(new RankingPointsSubscriber()::invoke);
        }
        if (this.subscriptionSeasonEndEvent == null) {
            Observable<SeasonEndEvent> subscribeOn2 = this.observeSeasonEndEvent.invoke()
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io());
            Observable<SeasonEndEvent> observeOn2 = subscribeOn2.observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(observeOn2, "observeSeasonEndEvent()\n…dSchedulers.mainThread())");
            this.subscriptionSeasonEndEvent = (trackOnDomainError(observeOn2)).subscribe(new SeasonEndSubscriber()::invoke);
        }
    }

    /**
     * Null fields are skipped, so repeated calls do nothing extra; nulling the fields is what lets
     * connect subscribe anew.
     */
    public final void disconnect() {
        Disposable rankingPointsSubscription = this.subscriptionRankingPointsEvent;
        if (rankingPointsSubscription != null) {
            rankingPointsSubscription.dispose();
        }
        this.subscriptionRankingPointsEvent = (Disposable) null;
        Disposable seasonEndSubscription = this.subscriptionSeasonEndEvent;
        if (seasonEndSubscription != null) {
            seasonEndSubscription.dispose();
        }
        this.subscriptionSeasonEndEvent = (Disposable) null;
    }

    /**
     * The season-end pop-up is tracked when the event is posted, not when a dialog appears, so it
     * is counted even if no observer shows one.
     */
    private final void postSeasonEndEvent(SeasonEndEvent seasonEndEvent) {
        this.seasonEndEvent.postValue(seasonEndEvent);
        this.analyticsTracker.trackShowSeasonEndPopUp();
    }

    /**
     * Points events are posted without any analytics call.
     */
    private final void postRankingPointsEvent(RankingPointsEvent rankingPointsEvent) {
        this.newRankingPointsEvent.postValue(rankingPointsEvent);
    }

    /**
     * Consumer for the points stream; observeOn places it on the main thread, and it checks the
     * event is non-null before posting.
     */
    private final class RankingPointsSubscriber extends Lambda implements kotlin.jvm.functions.Function1 {
        public final void onRankingPointsEvent(RankingPointsEvent rankingPointsEvent) {
            RankingViewModel viewModel = RankingViewModel.this;
            Intrinsics.checkExpressionValueIsNotNull(rankingPointsEvent, "event");
            viewModel.postRankingPointsEvent(rankingPointsEvent);
        }

        @Override
        public Object invoke(Object obj) {
            onRankingPointsEvent((RankingPointsEvent) obj);
            return Unit.INSTANCE;
        }

        RankingPointsSubscriber() {
            super(1);
        }
    }

    @Override
    public void trackError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.exceptionTrackerDelegate.trackError(throwable);
    }

    /**
     * All four overloads only check the receiver and delegate; connect uses the Observable one.
     */
    @Override
    public <T> Single<T> trackOnDomainError(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(single);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(maybe);
    }

    @Override
    public io.reactivex.Completable trackOnDomainError(io.reactivex.Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(completable);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(observable);
    }

    /**
     * Mirror of RankingPointsSubscriber for season-end events, routed to postSeasonEndEvent and
     * its analytics call.
     */
    private final class SeasonEndSubscriber extends Lambda implements kotlin.jvm.functions.Function1 {
        public final void onSeasonEndEvent(SeasonEndEvent seasonEndEvent) {
            RankingViewModel viewModel = RankingViewModel.this;
            Intrinsics.checkExpressionValueIsNotNull(seasonEndEvent, "event");
            viewModel.postSeasonEndEvent(seasonEndEvent);
        }

        @Override
        public Object invoke(Object obj) {
            onSeasonEndEvent((SeasonEndEvent) obj);
            return Unit.INSTANCE;
        }

        SeasonEndSubscriber() {
            super(1);
        }
    }
}
