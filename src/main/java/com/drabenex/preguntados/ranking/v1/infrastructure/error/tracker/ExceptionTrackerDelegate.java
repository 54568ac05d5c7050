/*
 * Implements ExceptionTracker by turning each error into an ErrorCode through ErrorCodeMapper. It
 * then sends the text form of that code's getCode() value to RankingAnalytics.trackError. The
 * stream overloads delegate to DefaultImpls with this instance, so errors from wrapped streams
 * come back to trackError.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker;

import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorCodeMapper;

import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.Completable;
import io.reactivex.Observable;

public final class ExceptionTrackerDelegate implements ExceptionTracker {
    private final RankingAnalytics analytics;

    public ExceptionTrackerDelegate(RankingAnalytics rankingAnalytics) {
        this.analytics = rankingAnalytics;
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public void trackError(Throwable throwable) {
        // String.valueOf renders whatever getCode returns as text; for example, a code value of 3
        // is sent as "3". Throwables the mapper does not recognise are sent as UNKNOWN_ERROR's
        // code.
        this.analytics.trackError(String.valueOf(ErrorCodeMapper.INSTANCE.map(throwable).getCode()));
    }

    /**
     * Passing this lets DefaultImpls route intercepted errors back to trackError above.
     */
    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public Completable trackOnDomainError(Completable source) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, source);
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public <T> Maybe<T> trackOnDomainError(Maybe<T> source) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, source);
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public <T> Observable<T> trackOnDomainError(Observable<T> source) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, source);
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public <T> Single<T> trackOnDomainError(Single<T> source) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, source);
    }
}
