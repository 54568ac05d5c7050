package com.drabenex.preguntados.ranking.v1.presentation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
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
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import e.b.a0;
import e.b.k;
import e.b.p0.d_2;
import e.b.r;

import f.e0.c.a_2;
import f.e0.c.b_2;
import f.w;

/**
 * Exposes the ranking status and one-shot error codes to the view. Loading state, error
 * notification and error tracking are handed to delegates built in the constructor.
 */
public final class RankingViewModel extends ViewModel
        implements LoadingLiveData, ExceptionNotifier, ExceptionTracker {

    private final FindRankingStatus findRankingStatus;
    private final Join joinAction;
    private final RankingAnalytics analytics;
    private final ErrorNotifier errorNotifier;
    private final EventBus eventBus;

    private final MutableLiveData<RankingStatus> rankingStatus = new MutableLiveData<>();

    private final SingleLiveEvent<ErrorCode> error = new SingleLiveEvent<>();

    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final ExceptionNotifierDelegate notifyDelegate;
    private final ExceptionTrackerDelegate trackDelegate;

    public RankingViewModel(FindRankingStatus findRankingStatus, Join joinAction,
                            RankingAnalytics analytics, ErrorNotifier errorNotifier,
                            EventBus eventBus) {
        super();
        // The delegates are built from the constructor arguments, so they share the same notifier
        // and analytics as the rest of the model.
        notifyDelegate = new ExceptionNotifierDelegate(errorNotifier);
        trackDelegate = new ExceptionTrackerDelegate(analytics);
        this.findRankingStatus = findRankingStatus;
        this.joinAction = joinAction;
        this.analytics = analytics;
        this.errorNotifier = errorNotifier;
        this.eventBus = eventBus;

        // Every notified error code is forwarded to the view
        d_2.a(SchedulerExtensionsKt.onDefaultSchedulers(this.errorNotifier.observe()), null, null,
                (b_2) errorCode -> {
                    postError((ErrorCode) errorCode);
                    return w.a;
                }, 3, null);
    }

    private boolean isPendingJoin(RankingStatus status) {
        // Only PENDING_JOIN starts a join. Every other status is published as it is.
        return status == RankingStatus.PENDING_JOIN;
    }

    // A pending join is resolved by joining first instead of publishing the status
    private void handleRankingStatus(RankingStatus status) {
        if (isPendingJoin(status)) {
            // joinThenFindStatus ends by calling back into this method. If the status found after
            // the join is still PENDING_JOIN, another join starts, and nothing limits how often.
            joinThenFindStatus();
        } else {
            // postValue, unlike setValue, may be called off the main thread, which matters because
            // results arrive on the stream's schedulers.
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
     * Wrappers apply from the inside out: schedulers, logging, loading, domain-error notification,
     * then tracking. The no-argument callback reports a missing season, and the status callback
     * may start a join.
     */
    public void refresh() {
        d_2.a(
                trackOnDomainError(
                        notifyDomainError(
                                withLoadings(
                                        SchedulerExtensionsKt.logOnError(
                                                SchedulerExtensionsKt.onDefaultSchedulers(
                                                        findRankingStatus.invoke())))))
                , RefreshErrorIgnorer.INSTANCE,
                (a_2) () -> {
                    notifyNoSeasonError();
                    return w.a;
                },
                (b_2) it -> {
                    handleRankingStatus((RankingStatus) it);
                    return w.a;
                });
    }

    private void joinThenFindStatus() {
        // Wrapped the same way as refresh, so the join and the following status lookup share one
        // loading indicator and one error path.
        d_2.a(trackOnDomainError(
                notifyDomainError(
                        withLoadings(
                                SchedulerExtensionsKt.logOnError(
                                        SchedulerExtensionsKt.onDefaultSchedulers(
                                                joinAction.invoke().a(findRankingStatus.invoke()))))))
                , JoinErrorIgnorer.INSTANCE,
                (a_2) () -> {
                    notifyNoSeasonError();
                    return w.a;
                },
                (b_2) it -> {
                    handleRankingStatus((RankingStatus) it);
                    // Sent only after handleRankingStatus, so listeners hear about the join once
                    // the new status is posted or a further join has started.
                    eventBus.notify(new EventBusEvent("RANKING_JOIN_SUCCEED", null, 2, null));
                    return w.a;
                });
    }

    private void postError(ErrorCode errorCode) {
        this.error.postValue(errorCode);
    }

    // Completing without a status means there is no active season
    private void notifyNoSeasonError() {
        // A missing season goes through notifyDomainError like any other domain error.
        notifyDomainError(new NoSeasonException());
    }

    @Override
    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return loadingDelegate.getLoadingIsVisible();
    }

    /**
     * All loading state lives in loadingDelegate, so getLoadingIsVisible reflects every stream
     * wrapped by either overload.
     */
    @Override
    public e.b.b_2 withLoadings(e.b.b_2 observable) {
        return loadingDelegate.withLoadings(observable);
    }

    @Override
    public <T> k<T> withLoadings(k<T> observable) {
        return loadingDelegate.withLoadings(observable);
    }

    /**
     * All notifyDomainError overloads forward to the same delegate.
     */
    @Override
    public void notifyDomainError(Throwable throwable) {
        notifyDelegate.notifyDomainError(throwable);
    }

    @Override
    public <T> a0<T> notifyDomainError(a0<T> receiver$0) {
        return notifyDelegate.notifyDomainError(receiver$0);
    }

    @Override
    public e.b.b_2 notifyDomainError(e.b.b_2 receiver$0) {
        return notifyDelegate.notifyDomainError(receiver$0);
    }

    @Override
    public <T> k<T> notifyDomainError(k<T> receiver$0) {
        return notifyDelegate.notifyDomainError(receiver$0);
    }

    @Override
    public <T> r<T> notifyDomainError(r<T> receiver$0) {
        return notifyDelegate.notifyDomainError(receiver$0);
    }

    /**
     * All tracking overloads forward to trackDelegate.
     */
    @Override
    public void trackError(Throwable throwable) {
        trackDelegate.trackError(throwable);
    }

    @Override
    public <T> a0<T> trackOnDomainError(a0<T> receiver$0) {
        return trackDelegate.trackOnDomainError(receiver$0);
    }

    @Override
    public e.b.b_2 trackOnDomainError(e.b.b_2 receiver$0) {
        return trackDelegate.trackOnDomainError(receiver$0);
    }

    @Override
    public <T> k<T> trackOnDomainError(k<T> receiver$0) {
        return trackDelegate.trackOnDomainError(receiver$0);
    }

    @Override
    public <T> r<T> trackOnDomainError(r<T> receiver$0) {
        return trackDelegate.trackOnDomainError(receiver$0);
    }
}
