/*
 * Drives the in-progress ranking tab. On tab selection it loads the ranking, remembers its finish
 * time, exposes the league name and runs a one-second countdown that pushes the remaining Period
 * into timer. When the countdown ends, or the end has already passed, it marks the ranking for
 * refresh and sets timeUp to true once. It also exposes the two button-animation flags, whose
 * order matters: the see-leagues flag depends on the info-points flag being saved first. Error
 * notification, error tracking and loading state are forwarded to delegates.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.ranking.v2.clock.domain.Clock;
import com.drabenex.preguntados.ranking.v2.core.action.FindRanking;
import com.drabenex.preguntados.ranking.v2.core.domain.Ranking;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.RankingNotFoundException;
import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RefreshRankingService;
import com.drabenex.preguntados.ranking.v2.presentation.info.service.ShowInfoPointsButtonAnimationService;
import com.drabenex.preguntados.ranking.v2.presentation.info.service.ShowSeeLeaguesButtonAnimationService;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.Single;
import io.reactivex.Maybe;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;
import org.joda.time.Seconds;

public final class InProgressRankingViewModel extends ViewModel implements ExceptionNotifier,
        ExceptionTracker {
    /**
     * Null until applyRanking first runs; onTabSelected uses it to restart the countdown without
     * waiting for a fresh ranking.
     */
    private DateTime finishTime;
    private final FindRanking findRanking;
    private final RefreshRankingService refreshRankingService;
    private final ShowSeeLeaguesButtonAnimationService showSeeLeaguesButtonAnimationService;
    private final ShowInfoPointsButtonAnimationService showInfoPointsButtonAnimationService;
    private final Clock clock;
    private final RankingAnalytics analytics;
    private final ErrorNotifier errorNotifier;
    private final MutableLiveData<Period> timer;
    /**
     * A value of true means the ranking has ended; notifyRankingTimedUp and onTabSelected read it
     * to avoid repeating the end-of-ranking work.
     */
    private final SingleLiveEvent<Boolean> timeUp;
    private final MutableLiveData<LeagueName> leagueName;
    private final SingleLiveEvent<Boolean> leagues;
    private final MutableLiveData<Boolean> showSeeLeaguesAnimation;
    private final MutableLiveData<Boolean> showInfoAnimation;
    /**
     * Holds at most the current countdown subscription, because startCountdown clears it before
     * adding a new one.
     */
    private final CompositeDisposable countdownDisposable;
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final ExceptionNotifierDelegate exceptionNotifierDelegate;
    private final ExceptionTrackerDelegate exceptionTrackerDelegate;

    public InProgressRankingViewModel(FindRanking findRanking, RefreshRankingService refreshRankingService,
                                      ShowSeeLeaguesButtonAnimationService showSeeLeaguesButtonAnimationService,
                                      ShowInfoPointsButtonAnimationService showInfoPointsButtonAnimationService,
                                      Clock clock, RankingAnalytics analytics, ErrorNotifier errorNotifier) {
        this.exceptionNotifierDelegate = new ExceptionNotifierDelegate(errorNotifier);
        this.exceptionTrackerDelegate = new ExceptionTrackerDelegate(analytics);
        this.findRanking = findRanking;
        this.refreshRankingService = refreshRankingService;
        this.showSeeLeaguesButtonAnimationService = showSeeLeaguesButtonAnimationService;
        this.showInfoPointsButtonAnimationService = showInfoPointsButtonAnimationService;
        this.clock = clock;
        this.analytics = analytics;
        this.errorNotifier = errorNotifier;
        this.timer = new MutableLiveData<>();
        this.timeUp = new SingleLiveEvent<>();
        this.leagueName = new MutableLiveData<>();
        this.leagues = new SingleLiveEvent<>();
        this.showSeeLeaguesAnimation = new MutableLiveData<>();
        this.showInfoAnimation = new MutableLiveData<>();
        this.countdownDisposable = new CompositeDisposable();

        // Initial animation states are computed when the view model is created, from whatever
        // flags are already persisted.
        this.showInfoAnimation.postValue(this.showInfoPointsButtonAnimationService.hasToShowAnimation());
        updateSeeLeaguesAnimation();
    }

    // Emits 1, 2, 3... once per second until the remaining seconds have elapsed.
    private final Observable<Long> countdown(Period remainingTime) {
        // Observable.interval emits 0, 1, 2… each second; the +1 mapping turns this into 1, 2, 3…
        Observable<Long> ticks = Observable.interval(1, TimeUnit.SECONDS).map(TickIncrementer.INSTANCE);

        // Converting to whole seconds truncates, so 90.7 seconds left gives 90 ticks, and under
        // one second gives take(0), which completes at once and triggers the time-up handling.
        Seconds remainingSeconds = remainingTime.toDurationFrom(clock.now()).toStandardSeconds();
        Observable<Long> limitedTicks = ticks.take(remainingSeconds.getSeconds());
        return limitedTicks;
    }

    private final boolean isNowBefore(DateTime endTime) {
        return clock.now()
                .isBefore(endTime);
    }

    public final MutableLiveData<LeagueName> getLeagueName() {
        return this.leagueName;
    }

    public final SingleLiveEvent<Boolean> getLeagues() {
        return this.leagues;
    }

    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return this.loadingDelegate.getLoadingIsVisible();
    }

    public final MutableLiveData<Boolean> getShowInfoAnimation() {
        return this.showInfoAnimation;
    }

    public final MutableLiveData<Boolean> getShowSeeLeaguesAnimation() {
        return this.showSeeLeaguesAnimation;
    }

    public final SingleLiveEvent<Boolean> getTimeUp() {
        return this.timeUp;
    }

    public final MutableLiveData<Period> getTimer() {
        return this.timer;
    }

    /**
     * The info flag is saved before recomputing the see-leagues flag, because the see-leagues
     * check reads it; in the other order the see-leagues animation would stay hidden.
     */
    public final void infoPointsButtonClick() {
        this.showInfoPointsButtonAnimationService.saveAnimationShown();
        updateSeeLeaguesAnimation();
        this.analytics.trackShowInfoPoints();
    }

    /**
     * Each notifyDomainError overload forwards to the delegate built from errorNotifier in the
     * constructor.
     */
    @Override
    public Completable notifyDomainError(Completable source) {
        return exceptionNotifierDelegate.notifyDomainError(source);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> source) {
        return exceptionNotifierDelegate.notifyDomainError(source);
    }

    @Override
    public <T> Maybe<T> notifyDomainError(Maybe<T> source) {
        return exceptionNotifierDelegate.notifyDomainError(source);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> source) {
        return exceptionNotifierDelegate.notifyDomainError(source);
    }

    @Override
    public void notifyDomainError(Throwable throwable) {
        exceptionNotifierDelegate.notifyDomainError(throwable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops the countdown so no further timer updates run once the view model is discarded.
        countdownDisposable.clear();
    }

    public final void onTabDeselected() {
        // finishTime is kept, so selecting the tab again can resume the countdown from it.
        countdownDisposable.clear();
    }

    public final void onTabSelected() {
        // Resumes from the last known finish time unless the ranking already ended; applyRanking
        // below restarts it again with fresh data, and startCountdown clears the previous
        // subscription, so only one countdown runs.
        if (finishTime != null &&
                !Boolean.TRUE.equals(timeUp.getValue())) {
            DateTime dateTime = finishTime;
            startCountdown(dateTime);
        }
        // A null ranking is reported as a RankingNotFoundException instead of updating the timer
        // or league name.
        Ranking ranking = findRanking.invoke();
        if (ranking != null) {
            applyRanking(ranking);
        } else {
            onRankingNotFound();
        }
    }

    public final void showLeaguesClick() {
        this.showSeeLeaguesButtonAnimationService.saveAnimationShown();
        // leagues is a SingleLiveEvent, so the navigation request is delivered once rather than
        // re-sent on observer resubscription.
        leagues.postValue(Boolean.TRUE);
    }

    private final void applyRanking(Ranking ranking) {
        // The finish instant's milliseconds are rebuilt as a UTC DateTime; the instant itself does
        // not change, only the zone attached to it.
        DateTime dateTime = new DateTime(ranking.getFinishDate().getMillis(), DateTimeZone.UTC);
        finishTime = dateTime;
        startCountdown(dateTime);
        leagueName.postValue(ranking.getCurrentLeague().getName());
    }

    private final void notifyRankingTimedUp() {
        // The guard makes markAsNeedToRefresh and the true timeUp event happen only while timeUp
        // is not already true.
        if (isNotTimedUp()) {
            refreshRankingService.markAsNeedToRefresh();
            timeUp.postValue(Boolean.TRUE);
        }
    }

    private final void onRankingNotFound() {
        // Both notification and tracking receive the same kind of exception, each as its own new
        // instance.
        notifyDomainError(new RankingNotFoundException());
        trackError(new RankingNotFoundException());
    }

    private final void startCountdown(final DateTime endTime) {
        // Clearing first guarantees that a restarted countdown never runs alongside an older one.
        countdownDisposable.clear();
        if (isNowBefore(endTime)) {
            // Resets timeUp for a ranking whose end is still ahead, so the later completion can
            // fire the time-up path again.
            timeUp.postValue(Boolean.FALSE);
            // doOnSubscribe fills the timer immediately instead of waiting a second for the first
            // tick, and doOnComplete runs after the final tick.
            Observable<Long> countdown = SchedulerExtensionsKt
                    .onDefaultSchedulers(countdown(new Period(clock.now(), endTime)))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public final void accept(Disposable it) {
                            InProgressRankingViewModel.this.updateTimer(endTime);
                        }
                    })
                    .doOnComplete(new Action() {
                        @Override
                        public final void run() {
                            InProgressRankingViewModel.this.notifyRankingTimedUp();
                        }
                    });
            // Added to countdownDisposable, which holds only this countdown subscription.
            DisposableKt.addTo(countdown.subscribe(new TimerUpdater(endTime)), countdownDisposable);


        } else {
            // The end time is now or already past, so no countdown starts and the ranking is
            // treated as ended right away.
            notifyRankingTimedUp();
        }
    }

    /**
     * Each tick recomputes the remaining time from the clock instead of counting ticks, so delays
     * in the one-second timing are not added up; the tick value is ignored.
     */
    final class TimerUpdater implements Consumer<Long> {
        final DateTime endTime;

        TimerUpdater(DateTime time) {
            this.endTime = time;
        }

        @Override
        public final void accept(Long tick) {
            InProgressRankingViewModel.this.updateTimer(this.endTime);
        }
    }

    private final boolean isNotTimedUp() {
        return !Boolean.TRUE.equals(timeUp.getValue());
    }

    /**
     * The tracking overloads forward to the delegate built from analytics in the constructor.
     */
    @Override
    public void trackError(Throwable throwable) {
        this.exceptionTrackerDelegate.trackError(throwable);
    }

    @Override
    public Completable trackOnDomainError(Completable source) {
        return this.exceptionTrackerDelegate.trackOnDomainError(source);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> source) {
        return this.exceptionTrackerDelegate.trackOnDomainError(source);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> source) {
        return this.exceptionTrackerDelegate.trackOnDomainError(source);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> source) {
        return this.exceptionTrackerDelegate.trackOnDomainError(source);
    }

    /**
     * The withLoadings overloads forward to the loading delegate, whose state getLoadingIsVisible
     * exposes.
     */
    public Completable withLoadings(Completable source) {
        return this.loadingDelegate.withLoadings(source);
    }

    public <T> Single<T> withLoadings(Single<T> source) {
        return this.loadingDelegate.withLoadings(source);
    }

    public <T> Maybe<T> withLoadings(Maybe<T> source) {
        return this.loadingDelegate.withLoadings(source);
    }

    private final void updateSeeLeaguesAnimation() {
        this.showSeeLeaguesAnimation.postValue(this.showSeeLeaguesButtonAnimationService.hasToShowAnimation());
    }

    /**
     * Uses setValue rather than postValue, so this must run on the main thread; it is called on
     * subscribe and on every tick.
     */
    private final void updateTimer(DateTime endTime) {
        Period period = new Period(clock.now(), endTime);
        timer.setValue(period);
    }
}
