/*
 * Holds the state of the in-progress ranking screen and drives its countdown. On construction it
 * loads the ranking once, posts the tier rewards, player view data and the info-animation flag,
 * and starts a one-second countdown towards the ranking's finish time. Each tick recomputes the
 * remaining Period from the Clock into timer. When the countdown runs out, or the finish time has
 * already passed, timeUp is posted. The fragment pauses and resumes the countdown with its
 * lifecycle, and every countdown subscription lives in one CompositeDisposable.
 */
package com.drabenex.preguntados.ranking.v1.presentation.inprogress;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v1.clock.domain.Clock;
import com.drabenex.preguntados.ranking.v1.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v1.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v1.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v1.core.domain.position.PlayerPositions;
import com.drabenex.preguntados.ranking.v1.core.domain.tier.TierRewards;
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v1.presentation.info.service.ShowInfoPointsButtonAnimationService;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayersViewData;
import com.drabenex.preguntados.ranking.v1.presentation.viewdata.RankingPlayersViewDataFactory;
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
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.Seconds;

public final class InProgressRankingViewModel extends ViewModel
        implements ExceptionNotifier, ExceptionTracker {

    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final ExceptionNotifierDelegate exceptionNotifierDelegate;
    private final ExceptionTrackerDelegate exceptionTrackerDelegate;
    private final ShowInfoPointsButtonAnimationService showInfoPointsButtonAnimationService;
    private final Clock clock;
    private final RankingAnalytics analytics;
    private final ErrorNotifier errorNotifier;
    private final RankingPlayersViewDataFactory rankingPlayersViewDataFactory;
    private final MutableLiveData<Boolean> showInfoAnimation;
    private final SingleLiveEvent<RankingPlayersViewData> players;
    private final SingleLiveEvent<TierRewards> tierRewards;
    private final MutableLiveData<Period> timer;
    private final SingleLiveEvent<Boolean> timeUp;
    /**
     * Owns the countdown subscription; it is cleared on pause, before each resume and in
     * onCleared.
     */
    private final CompositeDisposable countdownDisposable;
    /**
     * Stays null until a ranking has been loaded, and resumeCountdown restarts the countdown only
     * when it is set.
     */
    private DateTime finishTime;

    public InProgressRankingViewModel(FindRanking findRanking, ShowInfoPointsButtonAnimationService showInfoPointsButtonAnimationService, Clock clock, RankingAnalytics analytics, ErrorNotifier errorNotifier) {
        super();
        Intrinsics.checkParameterIsNotNull(findRanking, "findRanking");
        Intrinsics.checkParameterIsNotNull(showInfoPointsButtonAnimationService, "showInfoPointsButtonAnimationService");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(errorNotifier, "errorNotifier");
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
        // A null ranking leaves finishTime null, so the countdown never starts. The error is
        // notified and tracked instead, and the info-animation flag is still posted below.
        Ranking ranking = findRanking.invoke();
        if (ranking != null) {
            loadRanking(ranking);
        } else {
            notifyRankingNotFound();
        }
        // postValue hands the value to the main thread, so observers receive it after construction
        // returns.
        showInfoAnimation.postValue(showInfoPointsButtonAnimationService.hasToShowAnimation());
    }

    private void loadRanking(Ranking ranking) {
        postTierRewards(ranking.getRewards());
        postPlayers(ranking.getPlayers());
        // The finish date is rebuilt from its millis as a UTC DateTime and stored, so
        // resumeCountdown can restart towards the same instant.
        finishTime = new DateTime(ranking.getFinishDate().getMillis(), DateTimeZone.UTC);
        startCountdown(finishTime);
    }

    private final void startCountdown(final DateTime finishTime) {
        if (isBeforeFinish(finishTime)) {
            // Example: with now at 10:00:00 and finish at 10:01:30, the Period is 1 minute 30
            // seconds. The countdown then emits 90 ticks, one per second, and completes after
            // about 90 seconds.
            Period remainingTime = new Period(this.clock.now(), finishTime);
            Observable<Long> countdown = SchedulerExtensionsKt.onDefaultSchedulers(this.countdown(remainingTime))
                    .doOnSubscribe(new Consumer<Disposable>() {

                        @Override
                        public final void accept(Disposable disposable) {
                            updateTimer(finishTime);
                        }
                    })
                    .doOnComplete(new Action() {

                        @Override
                        public final void run() {
                            notifyRankingTimedUp();
                        }
                    });
            Disposable subscription = countdown.subscribe(new Consumer<Long>() {

                @Override
                public final void accept(Long it) {
                    // The tick value is ignored. The remaining time is read from the clock again,
                    // so the display follows real time.
                    updateTimer(finishTime);
                }
            });
            // Added to the composite so pause, resume and onCleared can stop it.
            DisposableKt.addTo(subscription, this.countdownDisposable);
        } else {
            // This branch also runs on every resume after the finish time has passed, so timeUp
            // can be posted more than once.
            this.notifyRankingTimedUp();
        }
    }

    private final void updateTimer(DateTime finishTime) {
        Period remainingTime = new Period(this.clock.now(), finishTime);
        // setValue must run on the main thread, unlike the postValue calls elsewhere in this
        // class.
        this.timer.setValue(remainingTime);
    }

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

    public final void infoPointsButtonClick() {
        // Stores that the animation was shown, so later ViewModels post false. The current
        // showInfoAnimation value is left unchanged.
        this.showInfoPointsButtonAnimationService.saveAnimationShown();
        this.analytics.trackShowInfoPoints();
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes any running countdown so it no longer calls back into this ViewModel.
        countdownDisposable.clear();
    }

    public final void pauseCountdown() {
        // clear disposes the subscriptions but leaves the composite usable for the next resume.
        this.countdownDisposable.clear();
    }

    public final void resumeCountdown() {
        // Cleared first so that the countdown started in the constructor, or by a previous resume,
        // is replaced rather than doubled. The first onStart therefore restarts the constructor's
        // countdown.
        this.countdownDisposable.clear();
        DateTime finishTime = this.finishTime;
        if (finishTime != null) {
            this.startCountdown(finishTime);
        }
    }

    private void postTierRewards(TierRewards it) {
        this.tierRewards.postValue(it);
    }

    private final void postPlayers(PlayerPositions playerPositions) {
        // Player positions are converted to view data before being posted.
        this.players.postValue(this.rankingPlayersViewDataFactory.createPlayersViewData(playerPositions));
    }

    private final boolean isBeforeFinish(DateTime finishTime) {
        // The comparison is strict, so at exactly the finish instant the ranking counts as over.
        return this.clock.now().isBefore(finishTime);
    }

    private final void notifyRankingTimedUp() {
        this.timeUp.postValue(true);
    }

    // Emits once per second until the remaining time has elapsed.
    private final Observable<Long> countdown(Period remainingTime) {
        // Keeps whole seconds only and drops any fractional remainder: 2.7 s becomes 2.
        Seconds seconds = remainingTime.toStandardSeconds();
        // interval emits 0, 1, 2, … starting one second after subscription, and SecondsIncrementer
        // maps these to 1, 2, 3, …. take(n) stops after n ticks and completes. With n = 0, as when
        // less than a second remains, it completes at once and timeUp follows the first timer
        // update.
        Observable<Long> countdown = Observable.interval(1L, TimeUnit.SECONDS)
                .map(SecondsIncrementer.INSTANCE)
                .take(seconds.getSeconds());
        return countdown;
    }

    private void notifyRankingNotFound() {
        // Two separate exception instances are created, one for the user-facing notifier and one
        // for the analytics tracker.
        notifyDomainError(new RankingNotFoundException());
        trackError(new RankingNotFoundException());
    }

    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return this.loadingDelegate.getLoadingIsVisible();
    }

    /**
     * Each notifyDomainError overload checks its argument for null and then forwards it to
     * exceptionNotifierDelegate, which was built with errorNotifier.
     */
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

    /**
     * Each tracking method checks its argument for null and then forwards it to
     * exceptionTrackerDelegate, which was built with the analytics instance.
     */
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

    /**
     * The loading wrappers forward to loadingDelegate, whose visibility stream is exposed by
     * getLoadingIsVisible.
     */
    public Completable withLoadings(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$withLoadings");
        return this.loadingDelegate.withLoadings(completable);
    }

    public <T> Maybe<T> withLoadings(Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$withLoadings");
        return this.loadingDelegate.withLoadings(maybe);
    }
}
