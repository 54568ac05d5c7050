/*
 * Records stream failures as analytics events. Each throwable is mapped through ErrorCodeMapper,
 * and the code's string form is sent to the injected RankingAnalytics. The four stream overloads
 * pass this instance to ExceptionTracker.DefaultImpls, so errors from a wrapped stream arrive at
 * trackError.
 */
package com.drabenex.preguntados.ranking.infrastructure.error.tracker;

import com.drabenex.preguntados.ranking.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.infrastructure.ErrorCode;
import com.drabenex.preguntados.ranking.infrastructure.error.ErrorCodeMapper;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class ExceptionTrackerDelegate implements ExceptionTracker {

    /**
     * Receives one trackError call for each failure, with no filtering or deduplication.
     */
    private final RankingAnalytics analytics;

    public ExceptionTrackerDelegate(RankingAnalytics rankingAnalytics) {
        this.analytics = rankingAnalytics;
    }

    @Override
    public Completable trackOnDomainError(Completable completable) {
        // Passing this routes the attached callback to trackError below.
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, completable);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> maybe) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, maybe);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> observable) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, observable);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> single) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, single);
    }

    @Override
    public void trackError(Throwable throwable) {
        // For example, a JoinException maps to JOIN_ERROR, and
        // String.valueOf(JOIN_ERROR.getCode()) is what analytics receives. An unlisted or null
        // throwable is tracked as UNKNOWN_ERROR.
        ErrorCode errorCode = ErrorCodeMapper.INSTANCE.map(throwable);
        this.analytics.trackError(String.valueOf(errorCode.getCode()));
    }
}
