package com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker;

import com.drabenex.preguntados.ranking.v1.core.tracking.RankingAnalytics;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorCodeMapper;

import e.b.a0;
import e.b.k;
import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Sends domain errors to RankingAnalytics as the text of their mapped error code.
 */
public final class ExceptionTrackerDelegate implements ExceptionTracker {
    private final RankingAnalytics analytics;

    public ExceptionTrackerDelegate(RankingAnalytics rankingAnalytics) {
        this.analytics = rankingAnalytics;
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public void trackError(Throwable throwable) {
        // Uses the same mapping as ExceptionNotifierDelegate, so tracked codes match the notified
        // ones. Unlisted throwables are tracked with the code of UNKNOWN_ERROR.
        this.analytics.trackError(String.valueOf(ErrorCodeMapper.INSTANCE.map(throwable).getCode()));
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public Completable trackOnDomainError(Completable source) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, source);
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public <T> k<T> trackOnDomainError(k<T> source) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, source);
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public <T> Observable<T> trackOnDomainError(Observable<T> source) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, source);
    }

    @Override // com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker.ExceptionTracker
    public <T> a0<T> trackOnDomainError(a0<T> source) {
        return ExceptionTracker.DefaultImpls.trackOnDomainError(this, source);
    }
}
