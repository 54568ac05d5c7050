/*
 * Implements ExceptionNotifier by passing each stream overload to the shared DefaultImpls
 * wrappers. Each error is turned into an ErrorCode and published on the injected ErrorNotifier.
 * When a wrapped stream fails, the mapped code reaches subscribers of ErrorNotifier.observe()
 * before the error reaches the stream's own subscriber.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.error.handler;

import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorCodeMapper;
import com.drabenex.preguntados.ranking.v2.infrastructure.error.ErrorNotifier;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class ExceptionNotifierDelegate implements ExceptionNotifier {
    private final ErrorNotifier errorNotifier;

    public ExceptionNotifierDelegate(ErrorNotifier errorNotifier) {
        this.errorNotifier = errorNotifier;
    }

    @Override
    public Completable notifyDomainError(Completable completable) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, completable);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> single) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, single);
    }

    @Override
    public <T> Maybe<T> notifyDomainError(Maybe<T> maybe) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, maybe);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> observable) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, observable);
    }

    @Override
    public void notifyDomainError(Throwable throwable) {
        // Example: a JoinException becomes JOIN_ERROR, and an IllegalStateException becomes
        // UNKNOWN_ERROR. Subscribers left on the subject that ErrorNotifier.clear() replaced will
        // not receive it.
        this.errorNotifier.notify(ErrorCodeMapper.INSTANCE.map(throwable));
    }
}
