/*
 * Sends errors to the ranking analytics as codes. trackError maps the Throwable with the shared
 * ErrorCodeMapper, turns the resulting code into its string form and hands that to
 * RankingAnalytics.trackError. The four decorators forward to ExceptionTracker.DefaultImpls with
 * this instance, so every error from a decorated stream passes through the same mapping.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker;

import com.drabenex.preguntados.ranking.v2.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v2.infrastructure.ErrorCode;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorCodeMapper;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class ExceptionTrackerDelegate implements ExceptionTracker {

    private final RankingAnalytics analytics;

    public ExceptionTrackerDelegate(RankingAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void trackError(Throwable throwable) {
        ErrorCode errorCode = ErrorCodeMapper.INSTANCE.map(throwable);
        RankingAnalytics rankingAnalytics = this.analytics;
        String errorCodeToTrack = String.valueOf(errorCode.getCode());
        rankingAnalytics.trackError(errorCodeToTrack);
    }

    @Override
    public <T> Observable<T> trackOnDomainError(Observable<T> source) {
        // Passing this makes the wrapped stream call this class's trackError and no other
        // tracker's.
        return DefaultImpls.trackOnDomainError(this, source);
    }

    @Override
    public <T> Single<T> trackOnDomainError(Single<T> source) {
        return DefaultImpls.trackOnDomainError(this, source);
    }

    @Override
    public Completable trackOnDomainError(Completable source) {
        return DefaultImpls.trackOnDomainError(this, source);
    }

    @Override
    public <T> Maybe<T> trackOnDomainError(Maybe<T> source) {
        return DefaultImpls.trackOnDomainError(this, source);
    }
}
