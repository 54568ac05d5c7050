/*
 * Holds the ranking screen's state: a ranking status and error codes, both exposed as observable
 * data, plus a loading flag. refresh() either reloads the status through findRankingStatus or,
 * when no reload is needed, derives PENDING_COLLECT or IN_PROGRESS from the expiry check. Every
 * loaded status goes through applyStatus, which starts a join followed by a reload when the status
 * is PENDING_JOIN, and otherwise publishes it. Each Rx stream is wrapped in scheduling, logging,
 * loading, error-notification and error-tracking layers. All subscriptions share one
 * CompositeDisposable that is cleared with the ViewModel, and notification, tracking and loading
 * work is forwarded to delegate objects built in the constructor.
 */
package com.drabenex.preguntados.ranking.v2.presentation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.ranking.v2.core.action.FindRankingStatus;
import com.drabenex.preguntados.ranking.v2.core.action.Join;
import com.drabenex.preguntados.ranking.v2.core.action.VerifyRankingExpired;
import com.drabenex.preguntados.ranking.v2.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.v2.core.domain.exception.NoSeasonException;
import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.ErrorCode;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.ranking.v2.infrastructure.service.RefreshRankingService;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RankingViewModel extends ViewModel implements ExceptionNotifier, ExceptionTracker {

    /**
     * Receives every notifyDomainError overload; built from the same ErrorNotifier whose observe()
     * stream feeds the error event.
     */
    private final ExceptionNotifierDelegate errorNotifierDelegate;
    /**
     * Receives trackError and every trackOnDomainError overload; built from analytics.
     */
    private final ExceptionTrackerDelegate errorTrackerDelegate;
    /**
     * Backs getLoadingIsVisible and every withLoadings overload.
     */
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final FindRankingStatus findRankingStatus;
    private final Join joinAction;
    private final RefreshRankingService refreshRankingService;
    private final VerifyRankingExpired verifyRankingExpired;
    private final RankingAnalytics analytics;
    private final ErrorNotifier errorNotifier;
    private final EventBus eventBus;

    /**
     * Current screen status. It is written with postValue, so it can be set from any thread, and
     * it is read back by isNotInProgress.
     */
    private final MutableLiveData<RankingStatus> rankingStatus = new MutableLiveData<>();
    /**
     * Error codes taken from the ErrorNotifier stream, posted by the subscription started in the
     * constructor.
     */
    private final SingleLiveEvent<ErrorCode> error = new SingleLiveEvent<>();
    /**
     * Holds every subscription this class starts, including the constructor's; it is cleared in
     * onCleared.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public RankingViewModel(FindRankingStatus findRankingStatus, Join joinAction,
                            RefreshRankingService refreshRankingService,
                            VerifyRankingExpired verifyRankingExpired,
                            RankingAnalytics analytics, ErrorNotifier errorNotifier,
                            EventBus eventBus) {
        // All seven dependencies are required; a null argument throws before any field is set.
        Intrinsics.checkParameterIsNotNull(findRankingStatus, "findRankingStatus");
        Intrinsics.checkParameterIsNotNull(joinAction, "joinAction");
        Intrinsics.checkParameterIsNotNull(refreshRankingService, "refreshRankingService");
        Intrinsics.checkParameterIsNotNull(verifyRankingExpired, "verifyRankingExpired");
        Intrinsics.checkParameterIsNotNull(analytics, "analytics");
        Intrinsics.checkParameterIsNotNull(errorNotifier, "errorNotifier");
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        // The delegates are built first, from the same errorNotifier and analytics that are also
        // kept as fields.
        this.errorNotifierDelegate = new ExceptionNotifierDelegate(errorNotifier);
        this.errorTrackerDelegate = new ExceptionTrackerDelegate(analytics);

        this.findRankingStatus = findRankingStatus;
        this.joinAction = joinAction;
        this.refreshRankingService = refreshRankingService;
        this.verifyRankingExpired = verifyRankingExpired;
        this.analytics = analytics;
        this.errorNotifier = errorNotifier;
        this.eventBus = eventBus;
        // Function1 adapter that forwards each ErrorCode to the error event; the Unit return
        // satisfies the Kotlin function type.
        final class ErrorPoster extends Lambda implements Function1 {
            ErrorPoster() {
                super(1);
            }

            public final void postError(ErrorCode it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                // postValue lets codes arrive on any thread.
                RankingViewModel.this.getError().postValue(it);
            }

            @Override
            public Object invoke(Object o) {
                postError((ErrorCode) o);
                return Unit.INSTANCE;
            }
        }
        
        // Subscribes as soon as the ViewModel exists, so error codes are collected for its whole
        // life, until onCleared disposes this subscription.
        compositeDisposable.add((SchedulerExtensionsKt.onDefaultSchedulers(this.errorNotifier.observe())).subscribe(new ErrorPoster()::invoke));
    }

    /**
     * Runs findRankingStatus once and routes the outcome: a status goes to applyStatus, completion
     * without a value goes to notifyNoSeason, and an error ends at NoOpErrorHandler after passing
     * through the wrapper layers.
     */
    private final void loadRankingStatus() {
        // Wrapping order: scheduling is innermost, then error logging, then the loading flag, then
        // domain-error notification, with tracking outermost, so an error passes back out through
        // each layer before reaching the error callback.
        io.reactivex.Maybe completable = trackOnDomainError(notifyDomainError(withLoadings(
                SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(findRankingStatus.invoke())))));
        final class StatusHandler extends Lambda implements Function1 {
            StatusHandler() {
                super(1);
            }

            public final void handleStatus(RankingStatus it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                RankingViewModel.this.applyStatus(it);
            }

            @Override
            public Object invoke(Object o) {
                handleStatus((RankingStatus) o);
                return Unit.INSTANCE;
            }
        }

        StatusHandler statusHandler = new StatusHandler();
        // Completing without a status means there is no active season
        final class NoSeasonHandler extends Lambda implements kotlin.jvm.functions.Function0 {
            NoSeasonHandler() {
                super(0);
            }

            public final void runNoSeason() {
                RankingViewModel.this.notifyNoSeason();
            }

            @Override
            public Object invoke() {
                runNoSeason();
                return Unit.INSTANCE;
            }
        }
        
        NoSeasonHandler noSeasonHandler = new NoSeasonHandler();
        // RxKotlin's subscribeBy for Maybe takes onError, onComplete and onSuccess in that order,
        // matching the three handlers passed here.
        compositeDisposable.add(SubscribersKt.subscribeBy(completable, NoOpErrorHandler.INSTANCE, noSeasonHandler, statusHandler));
    }

    /**
     * Only PENDING_JOIN triggers the automatic join in applyStatus.
     */
    private final boolean isPendingJoin(RankingStatus rankingStatus) {
        return rankingStatus == RankingStatus.PENDING_JOIN;
    }

    /**
     * Joins the ranking and then fetches the status again; andThen subscribes to findRankingStatus
     * only after the join completes, so a failed join skips the fetch.
     */
    private final void joinAndLoad() {
        io.reactivex.Maybe joinCompletable = joinAction.invoke().andThen(findRankingStatus.invoke());
        Intrinsics.checkExpressionValueIsNotNull(joinCompletable, "joinAction().andThen(findRankingStatus())");
        // Same wrapper order as loadRankingStatus, applied to the combined stream, so the loading
        // flag covers both the join and the fetch.
        io.reactivex.Maybe joinErrorCompletable = trackOnDomainError(notifyDomainError(withLoadings(
                SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(joinCompletable)))));
        final class JoinStatusHandler extends Lambda implements Function1 {
            JoinStatusHandler() {
                super(1);
            }

            public final void handleJoinStatus(RankingStatus it) {
                RankingViewModel model = RankingViewModel.this;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                model.applyStatus(it);
                // The join-succeeded event goes out only after the fetched status has been
                // applied. If that status is again PENDING_JOIN, applyStatus starts another join
                // before this event is sent.
                RankingViewModel.this.eventBus.notify(new EventBusEvent("RANKING_JOIN_SUCCEED", new EventBusPayload()));
            }

            @Override
            public Object invoke(Object o) {
                handleJoinStatus((RankingStatus) o);
                return Unit.INSTANCE;
            }
        }
        
        JoinStatusHandler joinStatusHandler = new JoinStatusHandler();
        final class JoinNoSeasonHandler extends Lambda implements kotlin.jvm.functions.Function0 {
            JoinNoSeasonHandler() {
                super(0);
            }

            public final void runJoinNoSeason() {
                RankingViewModel.this.notifyNoSeason();
            }

            @Override
            public Object invoke() {
                runJoinNoSeason();
                return Unit.INSTANCE;
            }
        }
        
        JoinNoSeasonHandler joinNoSeasonHandler = new JoinNoSeasonHandler();
        // An empty fetch after a successful join counts as no season, the same as in
        // loadRankingStatus.
        compositeDisposable.add(SubscribersKt.subscribeBy(joinErrorCompletable, NoOpJoinErrorHandler.INSTANCE, joinNoSeasonHandler, joinStatusHandler));
    }

    /**
     * Compares with the value the LiveData currently holds, and null, before any status is set,
     * counts as not in progress; a value posted but not yet applied on the main thread is not seen
     * here.
     */
    private final boolean isNotInProgress() {
        return (rankingStatus.getValue()) != RankingStatus.IN_PROGRESS;
    }

    private final boolean passThrough(boolean value) {
        return value;
    }

    /**
     * Reloads when the service asks for it or when the expiry check gave no answer. For example,
     * needsRefresh false with expired FALSE returns false, so refresh decides the status locally.
     */
    private final boolean shouldRefresh(Boolean expired) {
        return refreshRankingService.needsRefresh() || expired == null;
    }

    /**
     * Central sink for loaded statuses: PENDING_JOIN is never published but starts a join, and any
     * other status first marks the refresh service updated and is then posted.
     */
    private final void applyStatus(RankingStatus status) {
        if (isPendingJoin(status)) {
            joinAndLoad();
        } else {
            refreshRankingService.notifyUpdated();
            rankingStatus.postValue(status);
        }
    }

    /**
     * Reports a NoSeasonException to both the notifier and the tracker, giving each its own new
     * instance.
     */
    private final void notifyNoSeason() {
        notifyDomainError(new NoSeasonException());
        trackError(new NoSeasonException());
    }

    public final SingleLiveEvent<ErrorCode> getError() {
        return this.error;
    }

    /**
     * Visibility is driven by the withLoadings wrappers around the load and join streams.
     */
    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return this.loadingDelegate.getLoadingIsVisible();
    }

    public final MutableLiveData<RankingStatus> getRankingStatus() {
        return this.rankingStatus;
    }

    /**
     * The notifyDomainError overloads only null-check their argument and hand the stream or
     * Throwable to errorNotifierDelegate; the Maybe overload serves both load paths and the
     * Throwable overload serves notifyNoSeason.
     */
    @Override
    public Completable notifyDomainError(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$notifyDomainError");
        return this.errorNotifierDelegate.notifyDomainError(completable);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$notifyDomainError");
        return this.errorNotifierDelegate.notifyDomainError(single);
    }

    @Override
    public <T> io.reactivex.Maybe<T> notifyDomainError(io.reactivex.Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$notifyDomainError");
        return this.errorNotifierDelegate.notifyDomainError(maybe);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$this$notifyDomainError");
        return this.errorNotifierDelegate.notifyDomainError(observable);
    }

    @Override
    public void notifyDomainError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.errorNotifierDelegate.notifyDomainError(throwable);
    }

    @Override
    protected void onCleared() {
        // clear disposes every subscription, including the ErrorNotifier one from the constructor,
        // so their callbacks stop reaching this ViewModel once it is cleared.
        super.onCleared();
        compositeDisposable.clear();
    }

    /**
     * Entry point for the screen. With needsRefresh false, expired TRUE posts PENDING_COLLECT, and
     * expired FALSE posts IN_PROGRESS unless that is already the value. With needsRefresh true, or
     * expired null, the status is reloaded through findRankingStatus.
     */
    public final void refresh() {
        Boolean expired = verifyRankingExpired.invoke();
        if (shouldRefresh(expired)) {
            loadRankingStatus();
        } else {
            // Cannot be null here, because a null expired makes shouldRefresh return true.
            if (expired == null) {
                Intrinsics.throwNpe();
                throw null;
            }

            boolean isExpired = passThrough(expired.booleanValue());
            if (isExpired) {
                rankingStatus.postValue(RankingStatus.PENDING_COLLECT);
            } else if (isNotInProgress()) {
                rankingStatus.postValue(RankingStatus.IN_PROGRESS);
            }
        }
    }

    @Override
    public void trackError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "throwable");
        this.errorTrackerDelegate.trackError(throwable);
    }

    @Override
    public Completable trackOnDomainError(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$trackOnDomainError");
        return this.errorTrackerDelegate.trackOnDomainError(completable);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$trackOnDomainError");
        return this.errorTrackerDelegate.trackOnDomainError(single);
    }

    @Override
    public <T> io.reactivex.Maybe<T> trackOnDomainError(io.reactivex.Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$trackOnDomainError");
        return this.errorTrackerDelegate.trackOnDomainError(maybe);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        Intrinsics.checkParameterIsNotNull(observable, "$this$trackOnDomainError");
        return this.errorTrackerDelegate.trackOnDomainError(observable);
    }

    /**
     * The withLoadings overloads forward to loadingDelegate, whose flag getLoadingIsVisible
     * exposes; the Maybe overload wraps both load paths.
     */
    public Completable withLoadings(Completable completable) {
        Intrinsics.checkParameterIsNotNull(completable, "$this$withLoadings");
        return this.loadingDelegate.withLoadings(completable);
    }

    public <T> Single<T> withLoadings(Single<T> single) {
        Intrinsics.checkParameterIsNotNull(single, "$this$withLoadings");
        return this.loadingDelegate.withLoadings(single);
    }

    public <T> io.reactivex.Maybe<T> withLoadings(io.reactivex.Maybe<T> maybe) {
        Intrinsics.checkParameterIsNotNull(maybe, "$this$withLoadings");
        return this.loadingDelegate.withLoadings(maybe);
    }
}
