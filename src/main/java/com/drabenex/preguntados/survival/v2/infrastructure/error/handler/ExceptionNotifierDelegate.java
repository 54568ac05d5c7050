/*
 * Implements ExceptionNotifier by turning stream errors into game error events. The stream
 * overloads delegate to ExceptionNotifier.DefaultImpls, which routes each failure back to
 * notifyDomainError(Throwable) here. That method maps the error to an ErrorCode and emits its code
 * as GameErrorData on a Subject supplied by the creator, whose subscribers receive it.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error.handler;

import com.drabenex.preguntados.survival.v2.infrastructure.ErrorCode;
import com.drabenex.preguntados.survival.v2.infrastructure.error.ErrorCodeMapper;
import com.drabenex.preguntados.survival.v2.infrastructure.service.connection.handler.GameErrorHandler;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.Subject;

import kotlin.jvm.internal.Intrinsics;

public final class ExceptionNotifierDelegate implements ExceptionNotifier {

    /**
     * Supplied from outside, so whoever built it decides who listens; every mapped error is pushed
     * here.
     */
    private final Subject<GameErrorHandler.GameErrorData> findGameErrorSubject;

    public ExceptionNotifierDelegate(Subject<GameErrorHandler.GameErrorData> findGameErrorSubject) {
        Intrinsics.checkNotNullParameter(findGameErrorSubject, "findGameErrorSubject");

        this.findGameErrorSubject = findGameErrorSubject;
    }

    @Override
    public Completable notifyDomainError(Completable receiver) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, receiver);
    }

    @Override
    public <T> Observable<T> notifyDomainError(Observable<T> receiver) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, receiver);
    }

    @Override
    public <T> Single<T> notifyDomainError(Single<T> receiver) {
        return ExceptionNotifier.DefaultImpls.notifyDomainError(this, receiver);
    }

    @Override
    public void notifyDomainError(Throwable error) {
        // Throws at once on a null error instead of handing null to the mapper.
        Intrinsics.checkNotNullParameter(error, "throwable");

        // The mapper returns null for errors it does not recognize, and those are dropped without
        // any event.
        ErrorCode code = ErrorCodeMapper.INSTANCE.map(error);

        if (code != null) {
            findGameErrorSubject.onNext(new GameErrorHandler.GameErrorData(code.getCode()));
        }
    }
}
