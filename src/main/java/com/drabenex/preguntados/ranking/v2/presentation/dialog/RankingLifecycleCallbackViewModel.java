/*
 * Turns the stream of ranking domain events into three event holders, which an activity-level
 * observer turns into dialogs. connect subscribes to ObserveRankingEvent on the io scheduler,
 * wraps the stream in domain error tracking, and handles each event on the main thread, routing it
 * by type to one of three publish methods. disconnect disposes that subscription and resets it, so
 * a later connect starts a fresh one. The constructor connects immediately and onCleared
 * disconnects. Exception tracking goes to an ExceptionTrackerDelegate built from the same
 * analytics tracker.
 */
package com.drabenex.preguntados.ranking.v2.presentation.dialog;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v2.core.action.FindCurrentLeague;
import com.drabenex.preguntados.ranking.v2.core.action.ObserveRankingEvent;
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.domain.event.CappedEvent;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingEvent;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.v2.core.domain.event.SeasonEndEvent;
import com.drabenex.preguntados.ranking.v2.core.domain.league.League;
import com.drabenex.preguntados.ranking.v2.core.repository.EndSeasonDateRepository;
import com.drabenex.preguntados.ranking.v2.core.repository.RankingRepository;
import com.drabenex.preguntados.ranking.v2.core.tracking.EndSeasonPopUpType;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.ErrorCode;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.presentation.dialog.points.RankingPoints;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * This class is responsible to observe ranking result events and populate that information.
 */
public final class RankingLifecycleCallbackViewModel extends ViewModel implements ExceptionTracker {
    /**
     * Receives every ExceptionTracker call made on this model; it is built from analyticsTracker.
     */
    private final ExceptionTrackerDelegate exceptionTrackerDelegate;
    private final RankingAnalytics analyticsTracker;
    private final SingleLiveEvent<CappedEvent> cappedEvent;
    private final EndSeasonDateRepository endSeasonDateRepository;
    private final FindCurrentLeague findCurrentLeague;
    private final SingleLiveEvent<RankingPoints> newRankingPointsEvent;
    private final ObserveRankingEvent observeRankingEvents;
    /**
     * Non-null only while connected. Both connect and disconnect rely on null meaning there is no
     * live subscription.
     */
    private Disposable rankingEventsSubscription;
    private final RankingRepository rankingRepository;
    private final SingleLiveEvent<SeasonEndEvent> seasonEndEvent;

    public RankingLifecycleCallbackViewModel(
            FindCurrentLeague findCurrentLeague,
            ObserveRankingEvent observeRankingEvents,
            RankingRepository rankingRepository,
            EndSeasonDateRepository endSeasonDateRepository,
            RankingAnalytics analyticsTracker) {
        // connect is called last because it immediately invokes observeRankingEvents and the error
        // delegate, so both must already be assigned.
        this.exceptionTrackerDelegate = new ExceptionTrackerDelegate(analyticsTracker);
        this.findCurrentLeague = findCurrentLeague;
        this.observeRankingEvents = observeRankingEvents;
        this.rankingRepository = rankingRepository;
        this.endSeasonDateRepository = endSeasonDateRepository;
        this.analyticsTracker = analyticsTracker;
        this.newRankingPointsEvent = new SingleLiveEvent<>();
        this.seasonEndEvent = new SingleLiveEvent<>();
        this.cappedEvent = new SingleLiveEvent<>();
        this.connect();
    }

    /**
     * Besides posting the event, this reports the cap type to analytics for every capped event
     * that arrives.
     */
    private final void publishCappedEvent(CappedEvent event) {
        this.cappedEvent.postValue(event);
        this.analyticsTracker.trackClassicGameCap(event.getType());
    }

    private final void publishRankingPoints(RankingPoints rankingPoints) {
        this.newRankingPointsEvent.postValue(rankingPoints);
    }

    private final void publishSeasonEnd(SeasonEndEvent event) {
        this.seasonEndEvent.postValue(event);
    }

    public final void connect() {
        // The null guard keeps a single subscription across repeated calls, such as the
        // constructor followed by each resume.
        if (this.rankingEventsSubscription == null) {
            final class RankingEventObserver extends Lambda implements Function1 {
                RankingEventObserver() {
                    super(1);
                }

                public final void onEvent(RankingEvent event) {
                    // Points events are combined with the current league's name, looked up when
                    // each event is handled; for example, a points event with 50 points becomes a
                    // RankingPoints with 50 and that league's name. Event types other than these
                    // three are dropped.
                    if (event instanceof RankingPointsEvent) {
                        League league = RankingLifecycleCallbackViewModel.this.findCurrentLeague.invoke();
                        RankingLifecycleCallbackViewModel.this.publishRankingPoints(new RankingPoints(((RankingPointsEvent) event).getPoints(), league.getName()));
                    } else if (event instanceof SeasonEndEvent) {
                        RankingLifecycleCallbackViewModel.this.publishSeasonEnd((SeasonEndEvent) event);
                    } else if (event instanceof CappedEvent) {
                        RankingLifecycleCallbackViewModel.this.publishCappedEvent((CappedEvent) event);
                    }
                }

                @Override
                public Object invoke(Object p1) {
                    this.onEvent((RankingEvent) p1);
                    return Unit.INSTANCE;
                }
            }

            // Work is subscribed on the io scheduler and results are delivered on the Android main
            // thread, so onEvent and the league lookup run on the main thread. The error-tracking
            // wrapper is applied before subscribe and only an onNext handler is given.
            this.rankingEventsSubscription = (this.trackOnDomainError(this.observeRankingEvents.invoke().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()))).subscribe(new RankingEventObserver()::invoke);
        }
    }

    /**
     * Disposes the subscription if one exists. Resetting the field to null afterwards lets the
     * next connect subscribe again; calling this while not connected just leaves the field null.
     */
    public final void disconnect() {
        Disposable subscription = this.rankingEventsSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        this.rankingEventsSubscription = null;
    }

    public final SingleLiveEvent<CappedEvent> getCappedEvent() {
        return this.cappedEvent;
    }

    public final SingleLiveEvent<RankingPoints> getNewRankingPointsEvent() {
        return this.newRankingPointsEvent;
    }

    public final SingleLiveEvent<SeasonEndEvent> getSeasonEndEvent() {
        return this.seasonEndEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Runs when the activity's view model store is cleared, so no subscription outlives the
        // model.
        this.disconnect();
    }

    /**
     * Called after the season end dialog is shown. It saves the stored ranking's finish date and
     * tracks a generic pop-up. With no stored ranking, it instead reports the RANKING_NOT_FOUND
     * code, converted to text, as an error.
     */
    public final void onSeasonEndShow() {
        Ranking ranking = this.rankingRepository.find();
        if (ranking != null) {
            this.endSeasonDateRepository.put(ranking.getFinishDate());
            this.analyticsTracker.trackShowSeasonEndPopUp(EndSeasonPopUpType.GENERIC);
        } else {
            this.analyticsTracker.trackError(String.valueOf(ErrorCode.RANKING_NOT_FOUND.getCode()));
        }

    }

    /**
     * Every ExceptionTracker method forwards its argument unchanged to the delegate and returns
     * the delegate's result.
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
    public <T> Single<T> trackOnDomainError(Single<T> single) {
        return this.exceptionTrackerDelegate.trackOnDomainError(single);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> maybe) {
        return this.exceptionTrackerDelegate.trackOnDomainError(maybe);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        return this.exceptionTrackerDelegate.trackOnDomainError(observable);
    }
}
