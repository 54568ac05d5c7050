package com.drabenex.preguntados.ranking.v2.presentation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.eventbus.core.EventBus;
import com.drabenex.preguntados.eventbus.core.EventBusEvent;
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
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveData;
import com.drabenex.preguntados.rxextensions.loading.LoadingLiveDataDefault;

import k.a.b;
import k.a.c0;
import k.a.j0.a;
import k.a.r0.e_2;
import k.a.t;

import m.f0.c.l_2;
import m.f0.d.m_2;
import m.f0.d.n_2;
import m.y;

/**
 * Screen state for the ranking. It exposes the current status, one-off error codes and loading
 * visibility. It implements the notifier, tracker and loading interfaces by handing each call to
 * its delegate.
 */
public final class RankingViewModel extends ViewModel implements LoadingLiveData, ExceptionNotifier, ExceptionTracker {

    private final ExceptionNotifierDelegate errorNotifierDelegate;
    private final ExceptionTrackerDelegate errorTrackerDelegate;
    private final LoadingLiveDataDefault loadingDelegate = new LoadingLiveDataDefault();
    private final FindRankingStatus findRankingStatus;
    private final Join joinAction;
    private final RefreshRankingService refreshRankingService;
    private final VerifyRankingExpired verifyRankingExpired;
    private final RankingAnalytics analytics;
    private final ErrorNotifier errorNotifier;
    private final EventBus eventBus;

    private final MutableLiveData<RankingStatus> rankingStatus = new MutableLiveData<>();
    private final SingleLiveEvent<ErrorCode> error = new SingleLiveEvent<>();
    private final a compositeDisposable = new a();

    public RankingViewModel(FindRankingStatus findRankingStatus, Join joinAction,
                            RefreshRankingService refreshRankingService,
                            VerifyRankingExpired verifyRankingExpired,
                            RankingAnalytics analytics, ErrorNotifier errorNotifier,
                            EventBus eventBus) {
        m_2.c(findRankingStatus, "findRankingStatus");
        m_2.c(joinAction, "joinAction");
        m_2.c(refreshRankingService, "refreshRankingService");
        m_2.c(verifyRankingExpired, "verifyRankingExpired");
        m_2.c(analytics, "analytics");
        m_2.c(errorNotifier, "errorNotifier");
        m_2.c(eventBus, "eventBus");
        this.errorNotifierDelegate = new ExceptionNotifierDelegate(errorNotifier);
        this.errorTrackerDelegate = new ExceptionTrackerDelegate(analytics);

        this.findRankingStatus = findRankingStatus;
        this.joinAction = joinAction;
        this.refreshRankingService = refreshRankingService;
        this.verifyRankingExpired = verifyRankingExpired;
        this.analytics = analytics;
        this.errorNotifier = errorNotifier;
        this.eventBus = eventBus;
        final class ErrorPoster extends n_2 implements l_2 {
            ErrorPoster() {
                super(1);
            }

            public final void postError(ErrorCode it) {
                m_2.c(it, "it");
                // postValue rather than setValue, so the call is valid whichever thread the stream
                // delivers on.
                RankingViewModel.this.getError().postValue(it);
            }

            @Override
            public Object invoke(Object o) {
                postError((ErrorCode) o);
                return y.a;
            }
        }
        
        // Every code from the error notifier is forwarded to error while this view model lives.
        // The subscription is held in compositeDisposable, so onCleared ends it.
        compositeDisposable.b(e_2.g(SchedulerExtensionsKt.onDefaultSchedulers(this.errorNotifier.observe()), null, null, new ErrorPoster(), 3, null));
    }

    private final void loadRankingStatus() {
        // The wrapping order matters. Scheduling and logging are innermost, then loading
        // visibility, then domain-error notifying, and tracking is outermost.
        k.a.m_2 completable = trackOnDomainError(notifyDomainError(withLoadings(
                SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(findRankingStatus.invoke())))));
        final class StatusHandler extends n_2 implements l_2 {
            StatusHandler() {
                super(1);
            }

            public final void handleStatus(RankingStatus it) {
                m_2.c(it, "it");
                RankingViewModel.this.applyStatus(it);
            }

            @Override
            public Object invoke(Object o) {
                handleStatus((RankingStatus) o);
                return y.a;
            }
        }

        StatusHandler statusHandler = new StatusHandler();
        // Completing without a status means there is no active season
        final class NoSeasonHandler extends n_2 implements m.f0.c.a {
            NoSeasonHandler() {
                super(0);
            }

            public final void runNoSeason() {
                RankingViewModel.this.notifyNoSeason();
            }

            @Override
            public Object invoke() {
                runNoSeason();
                return y.a;
            }
        }
        
        NoSeasonHandler noSeasonHandler = new NoSeasonHandler();
        // Errors are ignored at subscription; any reporting is left to the wrappers applied above.
        e_2.b(completable, NoOpErrorHandler.INSTANCE, noSeasonHandler, statusHandler);
    }

    private final boolean isPendingJoin(RankingStatus rankingStatus) {
        return rankingStatus == RankingStatus.PENDING_JOIN;
    }

    private final void joinAndLoad() {
        // The join must finish before the status is read, so the status reflects the join. A
        // failed join skips the read.
        k.a.m_2 joinCompletable = joinAction.invoke().d(findRankingStatus.invoke());
        m_2.b(joinCompletable, "joinAction().andThen(findRankingStatus())");
        k.a.m_2 joinErrorCompletable = trackOnDomainError(notifyDomainError(withLoadings(
                SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(joinCompletable)))));
        final class JoinStatusHandler extends n_2 implements l_2 {
            JoinStatusHandler() {
                super(1);
            }

            public final void handleJoinStatus(RankingStatus it) {
                RankingViewModel model = RankingViewModel.this;
                m_2.b(it, "it");
                model.applyStatus(it);
                // The success event is sent only after the new status has been applied.
                RankingViewModel.this.eventBus.notify(new EventBusEvent("RANKING_JOIN_SUCCEED", null, 2, null));
            }

            @Override
            public Object invoke(Object o) {
                handleJoinStatus((RankingStatus) o);
                return y.a;
            }
        }
        
        JoinStatusHandler joinStatusHandler = new JoinStatusHandler();
        // As with a plain load, a join that completes without a status is reported as no season.
        final class JoinNoSeasonHandler extends n_2 implements m.f0.c.a {
            JoinNoSeasonHandler() {
                super(0);
            }

            public final void runJoinNoSeason() {
                RankingViewModel.this.notifyNoSeason();
            }

            @Override
            public Object invoke() {
                runJoinNoSeason();
                return y.a;
            }
        }
        
        JoinNoSeasonHandler joinNoSeasonHandler = new JoinNoSeasonHandler();
        e_2.b(joinErrorCompletable, NoOpJoinErrorHandler.INSTANCE, joinNoSeasonHandler, joinStatusHandler);
    }

    /**
     * A status that was never set (null) counts as not in progress.
     */
    private final boolean isNotInProgress() {
        return (rankingStatus.getValue()) != RankingStatus.IN_PROGRESS;
    }

    private final boolean passThrough(boolean value) {
        return value;
    }

    /**
     * A null expiry answer can't be judged locally, so it forces a load. The else branch in
     * refresh therefore only sees a non-null value.
     */
    private final boolean shouldRefresh(Boolean expired) {
        return refreshRankingService.needsRefresh() || expired == null;
    }

    /**
     * PENDING_JOIN is never posted. It triggers a join and reload, and the resulting status comes
     * back through here, so another PENDING_JOIN joins again. Only the other statuses mark the
     * refresh service as updated.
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
     * The same condition goes to both the user-facing notifier and analytics, each with its own
     * exception instance.
     */
    private final void notifyNoSeason() {
        notifyDomainError(new NoSeasonException());
        trackError(new NoSeasonException());
    }

    public final SingleLiveEvent<ErrorCode> getError() {
        return this.error;
    }

    @Override
    public MutableLiveData<Boolean> getLoadingIsVisible() {
        return this.loadingDelegate.getLoadingIsVisible();
    }

    public final MutableLiveData<RankingStatus> getRankingStatus() {
        return this.rankingStatus;
    }

    /**
     * The notify, track and loading overloads below exist once per stream type and only forward to
     * their delegates.
     */
    @Override
    public b notifyDomainError(b $this$notifyDomainError) {
        m_2.c($this$notifyDomainError, "$this$notifyDomainError");
        return this.errorNotifierDelegate.notifyDomainError($this$notifyDomainError);
    }

    @Override
    public <T> c0<T> notifyDomainError(c0<T> $this$notifyDomainError) {
        m_2.c($this$notifyDomainError, "$this$notifyDomainError");
        return this.errorNotifierDelegate.notifyDomainError($this$notifyDomainError);
    }

    @Override
    public <T> k.a.m_2<T> notifyDomainError(k.a.m_2<T> $this$notifyDomainError) {
        m_2.c($this$notifyDomainError, "$this$notifyDomainError");
        return this.errorNotifierDelegate.notifyDomainError($this$notifyDomainError);
    }

    @Override
    public <T> t<T> notifyDomainError(t<T> $this$notifyDomainError) {
        m_2.c($this$notifyDomainError, "$this$notifyDomainError");
        return this.errorNotifierDelegate.notifyDomainError($this$notifyDomainError);
    }

    @Override
    public void notifyDomainError(Throwable throwable) {
        m_2.c(throwable, "throwable");
        this.errorNotifierDelegate.notifyDomainError(throwable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends the error-code subscription started in the constructor.
        compositeDisposable.d();
    }

    /**
     * Runs the full status lookup only when the refresh service asks for it or expiry is unknown.
     * Otherwise the status is set locally: expired gives PENDING_COLLECT, and not expired gives
     * IN_PROGRESS.
     */
    public final void refresh() {
        Boolean expired = verifyRankingExpired.invoke();
        if (shouldRefresh(expired)) {
            loadRankingStatus();
        } else {
            if (expired == null) {
                m_2.i();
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
        m_2.c(throwable, "throwable");
        this.errorTrackerDelegate.trackError(throwable);
    }

    @Override
    public b trackOnDomainError(b $this$trackOnDomainError) {
        m_2.c($this$trackOnDomainError, "$this$trackOnDomainError");
        return this.errorTrackerDelegate.trackOnDomainError($this$trackOnDomainError);
    }

    @Override
    public <T> c0<T> trackOnDomainError(c0<T> $this$trackOnDomainError) {
        m_2.c($this$trackOnDomainError, "$this$trackOnDomainError");
        return this.errorTrackerDelegate.trackOnDomainError($this$trackOnDomainError);
    }

    @Override
    public <T> k.a.m_2<T> trackOnDomainError(k.a.m_2<T> $this$trackOnDomainError) {
        m_2.c($this$trackOnDomainError, "$this$trackOnDomainError");
        return this.errorTrackerDelegate.trackOnDomainError($this$trackOnDomainError);
    }

    @Override
    public <T> t<T> trackOnDomainError(t<T> $this$trackOnDomainError) {
        m_2.c($this$trackOnDomainError, "$this$trackOnDomainError");
        return this.errorTrackerDelegate.trackOnDomainError($this$trackOnDomainError);
    }

    @Override
    public b withLoadings(b $this$withLoadings) {
        m_2.c($this$withLoadings, "$this$withLoadings");
        return this.loadingDelegate.withLoadings($this$withLoadings);
    }

    @Override
    public <T> c0<T> withLoadings(c0<T> $this$withLoadings) {
        m_2.c($this$withLoadings, "$this$withLoadings");
        return this.loadingDelegate.withLoadings($this$withLoadings);
    }

    @Override
    public <T> k.a.m_2<T> withLoadings(k.a.m_2<T> $this$withLoadings) {
        m_2.c($this$withLoadings, "$this$withLoadings");
        return this.loadingDelegate.withLoadings($this$withLoadings);
    }
}
