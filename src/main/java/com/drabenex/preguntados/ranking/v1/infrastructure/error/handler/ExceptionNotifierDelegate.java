/*
 * Implements ExceptionNotifier by mapping each error to an ErrorCode with ErrorCodeMapper and
 * pushing it into the supplied ErrorNotifier, where observe() subscribers receive it. The stream
 * overloads forward to DefaultImpls with this instance, so errors from wrapped streams arrive at
 * notifyDomainError(Throwable).
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.error.handler;

import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorCodeMapper;
import com.drabenex.preguntados.ranking.v1.infrastructure.error.ErrorNotifier;

import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.Completable;
import io.reactivex.Observable;

public final class ExceptionNotifierDelegate implements ExceptionNotifier {
    private final ErrorNotifier errorNotifier;

    public ExceptionNotifierDelegate(ErrorNotifier errorNotifier) {
        this.errorNotifier = errorNotifier;
    }

    @Override
    public Completable notifyDomainError(Completable source) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, source);
    }

    @Override
    public <T> Maybe<T> notifyDomainError(Maybe<T> source) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, source);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> source) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, source);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> source) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, source);
    }

    /**
     * Unrecognised throwables still emit UNKNOWN_ERROR, so subscribers see a code for every
     * intercepted failure.
     */
    @Override
    public void notifyDomainError(Throwable throwable) {
        this.errorNotifier.notify(ErrorCodeMapper.INSTANCE.map(throwable));
    }
}
