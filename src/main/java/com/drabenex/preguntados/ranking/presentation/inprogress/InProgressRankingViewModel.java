/*
 * Drives the in-progress ranking screen. On construction it looks up the current ranking,
 * publishes its tier rewards and players, and starts a countdown to the ranking's finish date; if
 * there is no ranking, it reports a not-found error. Each one-second tick recomputes the remaining
 * Period from the clock and sets it on timer. timeUp fires when the countdown completes, or at
 * once if no time is left. The countdown subscription lives in a single CompositeDisposable that
 * pause, resume and onCleared clear, so resume replaces a running countdown instead of adding a
 * second one.
 */
package com.drabenex.preguntados.ranking.presentation.inprogress;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v1.clock.domain.Clock;
import com.drabenex.preguntados.ranking.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards;
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.presentation.info.service.ShowInfoPointsButtonAnimationService;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayersViewData;
import com.drabenex.preguntados.ranking.presentation.viewdata.RankingPlayersViewDataFactory;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.Seconds;

public final class InProgressRankingViewModel extends ViewModel implements ExceptionNotifier, ExceptionTracker {

    private final LoadingLiveDataDefault loadingLiveDataDelegate;
    private final ExceptionNotifierDelegate exceptionNotifierDelegate;
    private final ExceptionTrackerDelegate exceptionTrackerDelegate;
    private final ShowInfoPointsButtonAnimationService showInfoPointsButtonAnimationService;
    private final Clock clock;
    private final RankingAnalytics analytics;
    private final ErrorNotifier errorNotifier;
    /**
     * Finish date in UTC. It stays null when no ranking was found, which turns resumeCountdown
     * into a no-op.
     */
    private DateTime finishTime;
    private final RankingPlayersViewDataFactory rankingPlayersViewDataFactory;
    private final MutableLiveData<Boolean> showInfoAnimation;
    private final SingleLiveEvent<RankingPlayersViewData> players;
    private final SingleLiveEvent<TierRewards> tierRewards;
    private final MutableLiveData<Period> timer;
    private final SingleLiveEvent<Boolean> timeUp;
    /**
     * Holds the active countdown subscription; cleared before every restart and on teardown.
     */
    private final CompositeDisposable countdownDisposable;

    public final SingleLiveEvent<RankingPlayersViewData> getPlayers() {
        return this.players;
    }

    public final MutableLiveData<Boolean> getShowInfoAnimation() {
        return this.showInfoAnimation;
    }

    public final SingleLiveEvent<TierRewards> getTierRewards() {
        return this.tierRewards;
    }

    public final SingleLiveEvent<Boolean> getTimeUp() {
        return this.timeUp;
    }

    public final MutableLiveData<Period> getTimer() {
        return this.timer;
    }

    /**
     * Stores the animation as shown, so later hasToShowAnimation calls return false, then tracks
     * the event. showInfoAnimation is not reposted here.
     */
    public final void infoPointsButtonClick() {
        this.showInfoPointsButtonAnimationService.saveAnimationShown();
        this.analytics.trackShowInfoPoints();
    }

    public InProgressRankingViewModel(FindRanking findRanking, ShowInfoPointsButtonAnimationService showInfoPointsButtonAnimationService, Clock clock, RankingAnalytics analytics, ErrorNotifier errorNotifier) {
        super();
        Intrinsics.checkParameterIsNotNull(findRanking, "findRanking");
        Intrinsics.checkParameterIsNotNull(showInfoPointsButtonAnimationService, "showInfoPointsButtonAnimationService");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(errorNotifier, "errorNotifier");
        this.loadingLiveDataDelegate = new LoadingLiveDataDefault();
        this.exceptionNotifierDelegate = new ExceptionNotifierDelegate(errorNotifier);
        this.exceptionTrackerDelegate = new ExceptionTrackerDelegate(analytics);
        this.showInfoPointsButtonAnimationService = showInfoPointsButtonAnimationService;
        this.clock = clock;
        this.analytics = analytics;
        this.errorNotifier = errorNotifier;
        this.rankingPlayersViewDataFactory = new RankingPlayersViewDataFactory();
        this.showInfoAnimation = new MutableLiveData();
        this.players = new SingleLiveEvent();
        this.tierRewards = new SingleLiveEvent();
        this.timer = new MutableLiveData();
        this.timeUp = new SingleLiveEvent();
        this.countdownDisposable = new CompositeDisposable();
        // The ranking lookup runs synchronously in the constructor. A null result takes the
        // not-found path and leaves finishTime null.
        Ranking ranking = findRanking.invoke();
        if (ranking != null) {
            loadRanking(ranking);
        } else {
            notifyRankingNotFound();
        }
        // Posted whether or not a ranking was found; the value is true until the info button has
        // been clicked once.
        this.showInfoAnimation.postValue(Boolean.valueOf(this.showInfoPointsButtonAnimationService.hasToShowAnimation()));
    }

    private final void loadRanking(Ranking ranking) {
        publishTierRewards(ranking.getRewards());
        publishPlayers(ranking.getPlayers());
        // Rebuilds the finish date from its millis in the UTC zone, so all later Period
        // calculations compare it with the clock as an instant.
        this.finishTime = new DateTime(ranking.getFinishDate().getMillis(), DateTimeZone.UTC);
        DateTime dateTime = this.finishTime;
        if (dateTime != null) {
            // Starts a countdown right away; the fragment's onStart later clears it and starts a
            // new one through resumeCountdown.
            startCountdown(dateTime);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    private final void startCountdown(final DateTime finishTime) {
        // If the finish time has already been reached, no countdown is built and timeUp fires
        // directly.
        if (hasTimeLeft(finishTime)) {
            // Example: with 90 s left the stream emits 90 ticks, one per second. doOnSubscribe
            // shows the full remaining Period immediately, so the timer has a value before the
            // first tick.
            Observable<Long> doOnComplete = SchedulerExtensionsKt.onDefaultSchedulers(countdown(new Period(this.clock.now(), finishTime))).doOnSubscribe((Consumer<? super Disposable>) new Consumer<Disposable>() {

                @Override
                public final void accept(Disposable it) {
                    InProgressRankingViewModel.this.updateTimer(finishTime);
                }
            }).doOnComplete((Action) new Action() {

                @Override
                public final void run() {
                    InProgressRankingViewModel.this.notifyTimeUp();
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(doOnComplete, "countdown(remainingTime)\u2026 notifyRankingTimedUp() }");
            // Default mask 3: default onError and onComplete handlers, only onNext is given
            DisposableKt.addTo(doOnComplete.subscribe(new CountdownTickObserver(finishTime)::invoke), this.countdownDisposable);
        } else {
            notifyTimeUp();
        }
    }

    /**
     * Ignores the tick number and recomputes the remaining time from the clock, so the display
     * follows the clock rather than counting down from the starting value.
     */
    final class CountdownTickObserver extends Lambda implements Function1 {

        final DateTime finishTime;

        CountdownTickObserver(DateTime dateTime) {
            super(1);
            this.finishTime = dateTime;
        }

        @Override
        public Object invoke(Object p1) {
            onTick((Long) p1);
            return Unit.INSTANCE;
        }

        public final void onTick(Long it) {
            InProgressRankingViewModel.this.updateTimer(this.finishTime);
        }
    }

    private final void updateTimer(DateTime finishTime) {
        // A Period from now to finishTime; its fields turn negative if the clock has already
        // passed finishTime.
        Period period = new Period(this.clock.now(), finishTime);
        this.timer.setValue(period);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the running countdown so no ticks reach the view model after it is cleared.
        this.countdownDisposable.clear();
    }

    public final void pauseCountdown() {
        // clear disposes the subscription but keeps the container usable, so resumeCountdown can
        // add a new one later.
        this.countdownDisposable.clear();
    }

    public final void resumeCountdown() {
        // Clearing first keeps two countdowns from running at once, since the constructor's
        // countdown is still active when onStart first calls this.
        this.countdownDisposable.clear();
        DateTime dateTime = this.finishTime;
        // finishTime is null when no ranking was found; then nothing restarts and timeUp is not
        // fired.
        if (dateTime != null) {
            startCountdown(dateTime);
        }
    }

    private final void publishTierRewards(TierRewards tierRewards) {
        // postValue hands the value to the main thread, so publishing works from the constructor
        // whatever thread creates the view model.
        this.tierRewards.postValue(tierRewards);
    }

    private final void publishPlayers(PlayerPositions players) {
        // Converts the player positions to view data before publishing them.
        this.players.postValue(this.rankingPlayersViewDataFactory.createPlayersViewData(players));
    }

    private final boolean hasTimeLeft(DateTime finishTime) {
        // A strict comparison: at the exact finish instant, no time is left.
        return this.clock.now().isBefore(finishTime);
    }

    private final void notifyTimeUp() {
        // Posts true; the fragment reacts to any value by refreshing the ranking module.
        this.timeUp.postValue(true);
    }

    private final Observable<Long> countdown(Period remainingTime) {
        // Emits 1, 2, ... once per second until the remaining seconds have passed
        Observable<Long> take = Observable.interval(1, TimeUnit.SECONDS).map(new Function<Long, Long>() {

            @Override
            public final Long apply(Long it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                return it + 1;
            }
        }).take(remainingTime.toStandardSeconds().getSeconds());
        Intrinsics.checkExpressionValueIsNotNull(take, "Observable.interval(1, T\u2026conds().seconds.toLong())");
        return take;
    }

    private final void notifyRankingNotFound() {
        // Reports the missing ranking twice, to the error notifier and to error tracking, each
        // with its own exception instance.
        notifyDomainError((Throwable) new RankingNotFoundException());
        trackError(new RankingNotFoundException());
    }

    /**
     * Loading visibility and the withLoadings wrappers are delegated to LoadingLiveDataDefault.
     */
    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return this.loadingLiveDataDelegate.getLoadingIsVisible();
    }

    public Completable withLoadings(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$withLoadings");
        return this.loadingLiveDataDelegate.withLoadings(completable);
    }

    public <T> Maybe<T> withLoadings(Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$withLoadings");
        return this.loadingLiveDataDelegate.withLoadings(maybe);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$notifyDomainError");
        return this.exceptionNotifierDelegate.notifyDomainError(single);
    }

    @Override
    public Completable notifyDomainError(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$notifyDomainError");
        return this.exceptionNotifierDelegate.notifyDomainError(completable);
    }

    @Override
    public <T> Maybe<T> notifyDomainError(Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$notifyDomainError");
        return this.exceptionNotifierDelegate.notifyDomainError(maybe);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$this$notifyDomainError");
        return this.exceptionNotifierDelegate.notifyDomainError(observable);
    }

    @Override
    public void notifyDomainError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.exceptionNotifierDelegate.notifyDomainError(throwable);
    }

    @Override
    public void trackError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.exceptionTrackerDelegate.trackError(throwable);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(single);
    }

    @Override
    public Completable trackOnDomainError(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(completable);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(maybe);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$this$trackOnDomainError");
        return this.exceptionTrackerDelegate.trackOnDomainError(observable);
    }
}
