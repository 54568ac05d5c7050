/*
 * Reports stream failures to the UI side. Each throwable is mapped to an ErrorCode and published
 * on the injected ErrorNotifier. The four stream overloads hand this instance to
 * ExceptionNotifier.DefaultImpls, so every error from a wrapped stream arrives at
 * notifyDomainError(Throwable).
 */
package com.drabenex.preguntados.ranking.infrastructure.error.handler;

import com.drabenex.preguntados.ranking.infrastructure.ErrorCode;
import com.drabenex.preguntados.ranking.infrastructure.error.ErrorCodeMapper;
import com.drabenex.preguntados.ranking.infrastructure.error.ErrorNotifier;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

public final class ExceptionNotifierDelegate implements ExceptionNotifier {

    /**
     * Whoever observes this same ErrorNotifier instance receives the codes.
     */
    private final ErrorNotifier errorNotifier;

    public ExceptionNotifierDelegate(ErrorNotifier errorNotifier) {
        this.errorNotifier = errorNotifier;
    }

    @Override
    public Completable notifyDomainError(Completable completable) {
        // Passing this, rather than another object, makes the attached callback route to the
        // mapping below.
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, completable);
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
    public <T> Single<T> notifyDomainError(Single<T> single) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, single);
    }

    @Override
    public void notifyDomainError(Throwable throwable) {
        // For example, a NoSeasonException becomes NO_SEASON and is pushed to the current
        // subscribers of errorNotifier. With none subscribed, the code is lost.
        ErrorCode code = ErrorCodeMapper.INSTANCE.map(throwable);
        this.errorNotifier.notify(code);
    }
}
