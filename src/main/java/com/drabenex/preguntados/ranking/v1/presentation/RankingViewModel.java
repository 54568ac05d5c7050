/*
 * Drives the ranking screen's state from two use cases: finding the ranking status and joining the
 * ranking. refresh() and the private joinThenFindStatus() build the same Rx chain. Default
 * schedulers sit innermost, followed by error logging, the loading toggle and domain error
 * notification, with analytics tracking outermost. Each chain ends in subscribeBy with an error
 * ignorer, an empty-completion handler and a status handler. A PENDING_JOIN status leads into a
 * join instead of reaching the view, and notified error codes come back through the ErrorNotifier
 * stream subscribed in the constructor, where they are posted as one-shot events.
 */
package com.drabenex.preguntados.ranking.v1.presentation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
import com.drabenex.preguntados.eventbus.core.EventBusPayload;
import com.drabenex.preguntados.ranking.v1.core.action.FindRankingStatus;
import com.drabenex.preguntados.ranking.v1.core.action.Join;
import com.drabenex.preguntados.ranking.v1.core.domain.RankingStatus;
import com.drabenex.preguntados.ranking.v1.core.domain.exception.NoSeasonException;
import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v1.infrastructure.ErrorCode;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorNotifier;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.handler.ExceptionNotifier;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.handler.ExceptionNotifierDelegate;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTrackerDelegate;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.rxkotlin.SubscribersKt;
import io.reactivex.Observable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RankingViewModel extends ViewModel
        implements ExceptionNotifier, ExceptionTracker {

    private final FindRankingStatus findRankingStatus;
    private final Join joinAction;
    private final RankingAnalytics analytics;
    private final ErrorNotifier errorNotifier;
    private final EventBus eventBus;

    /**
     * Holds the last status other than PENDING_JOIN; postValue lets it be set from whatever thread
     * the Rx callbacks run on.
     */
    private final MutableLiveData<RankingStatus> rankingStatus = new MutableLiveData<>();

    /**
     * One-shot error codes for the view; its only writer is postError, which is fed by the
     * notifier stream.
     */
    private final SingleLiveEvent<ErrorCode> error = new SingleLiveEvent<>();

    /**
     * Shared by both chains, so refresh and join calls drive the same loading flag that
     * getLoadingIsVisible exposes.
     */
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final ExceptionNotifierDelegate notifyDelegate;
    private final ExceptionTrackerDelegate trackDelegate;

    public RankingViewModel(FindRankingStatus findRankingStatus, Join joinAction,
                            RankingAnalytics analytics, ErrorNotifier errorNotifier,
                            EventBus eventBus) {
        super();
        // Built from the same notifier and analytics passed in, so the interface methods below can
        // forward to them; the notifier's own stream is what feeds the error event.
        notifyDelegate = new ExceptionNotifierDelegate(errorNotifier);
        trackDelegate = new ExceptionTrackerDelegate(analytics);
        this.findRankingStatus = findRankingStatus;
        this.joinAction = joinAction;
        this.analytics = analytics;
        this.errorNotifier = errorNotifier;
        this.eventBus = eventBus;

        // Every notified error code is forwarded to the view
        (SchedulerExtensionsKt.onDefaultSchedulers(this.errorNotifier.observe())).subscribe(errorCode -> postError(errorCode));
    }

    private boolean isPendingJoin(RankingStatus status) {
        return status == RankingStatus.PENDING_JOIN;
    }

    // A pending join is resolved by joining first instead of publishing the status
    private void handleRankingStatus(RankingStatus status) {
        // If the status read after a join is still PENDING_JOIN, this starts another join, so the
        // cycle ends only when a different status, an empty result or an error comes back.
        if (isPendingJoin(status)) {
            joinThenFindStatus();
        } else {
            rankingStatus.postValue(status);
        }
    }

    public SingleLiveEvent<ErrorCode> getError() {
        return error;
    }

    public MutableLiveData<RankingStatus> getRankingStatus() {
        return rankingStatus;
    }

    /**
     * Starts a fresh lookup on every call; an error passes through the notify and track wrappers
     * before reaching RefreshErrorIgnorer, and having that callback keeps RxJava from treating the
     * error as unhandled.
     */
    public void refresh() {
        SubscribersKt.subscribeBy(
                trackOnDomainError(
                        notifyDomainError(
                                withLoadings(
                                        SchedulerExtensionsKt.logOnError(
                                                SchedulerExtensionsKt.onDefaultSchedulers(
                                                        findRankingStatus.invoke())))))
                , RefreshErrorIgnorer.INSTANCE,
                (Function0) () -> {
                    notifyNoSeasonError();
                    return Unit.INSTANCE;
                },
                (Function1) it -> {
                    handleRankingStatus((RankingStatus) it);
                    return Unit.INSTANCE;
                });
    }

    /**
     * andThen subscribes to the status lookup only after the join Completable completes, so a
     * failed join skips the lookup and goes straight to JoinErrorIgnorer.
     */
    private void joinThenFindStatus() {
        SubscribersKt.subscribeBy(trackOnDomainError(
                notifyDomainError(
                        withLoadings(
                                SchedulerExtensionsKt.logOnError(
                                        SchedulerExtensionsKt.onDefaultSchedulers(
                                                joinAction.invoke().andThen(findRankingStatus.invoke()))))))
                , JoinErrorIgnorer.INSTANCE,
                (Function0) () -> {
                    notifyNoSeasonError();
                    return Unit.INSTANCE;
                },
                (Function1) it -> {
                    handleRankingStatus((RankingStatus) it);
                    // The bus event follows handleRankingStatus, so it fires for every successful
                    // join-and-lookup, including one whose status starts yet another join.
                    eventBus.notify(new EventBusEvent("RANKING_JOIN_SUCCEED", new EventBusPayload()));
                    return Unit.INSTANCE;
                });
    }

    private void postError(ErrorCode errorCode) {
        this.error.postValue(errorCode);
    }

    // Completing without a status means there is no active season
    private void notifyNoSeasonError() {
        // Uses the Throwable overload, which hands the exception straight to the notifier delegate
        // instead of wrapping a stream.
        notifyDomainError(new NoSeasonException());
    }

    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return loadingDelegate.getLoadingIsVisible();
    }

    /**
     * Completable overload of the loading wrapper; both chains here end up using the Maybe
     * overload below.
     */
    public io.reactivex.Completable withLoadings(io.reactivex.Completable observable) {
        return loadingDelegate.withLoadings(observable);
    }

    public <T> Maybe<T> withLoadings(Maybe<T> observable) {
        return loadingDelegate.withLoadings(observable);
    }

    /**
     * The notifyDomainError overloads implement ExceptionNotifier by passing each call unchanged
     * to notifyDelegate.
     */
    @Override
    public void notifyDomainError(Throwable throwable) {
        notifyDelegate.notifyDomainError(throwable);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> receiver$0) {
        return notifyDelegate.notifyDomainError(receiver$0);
    }

    @Override
    public io.reactivex.Completable notifyDomainError(io.reactivex.Completable receiver$0) {
        return notifyDelegate.notifyDomainError(receiver$0);
    }

    @Override
    public <T> Maybe<T> notifyDomainError(Maybe<T> receiver$0) {
        return notifyDelegate.notifyDomainError(receiver$0);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> receiver$0) {
        return notifyDelegate.notifyDomainError(receiver$0);
    }

    /**
     * The tracking overloads likewise pass every call through to trackDelegate, which was built
     * around the analytics instance.
     */
    @Override
    public void trackError(Throwable throwable) {
        trackDelegate.trackError(throwable);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> receiver$0) {
        return trackDelegate.trackOnDomainError(receiver$0);
    }

    @Override
    public io.reactivex.Completable trackOnDomainError(io.reactivex.Completable receiver$0) {
        return trackDelegate.trackOnDomainError(receiver$0);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> receiver$0) {
        return trackDelegate.trackOnDomainError(receiver$0);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> receiver$0) {
        return trackDelegate.trackOnDomainError(receiver$0);
    }
}
