package com.drabenex.preguntados.ranking.v1.infrastructure.error.handler;

import e.b.a0;
import e.b.k;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Each stream overload returns a new stream that reports its errors through
 * notifyDomainError(Throwable). The source itself is left as it is, so callers must use the
 * returned stream.
 */
public interface ExceptionNotifier {
    Completable notifyDomainError(Completable source);

    <T> k<T> notifyDomainError(k<T> source);

    <T> Observable<T> notifyDomainError(Observable<T> source);

    <T> a0<T> notifyDomainError(a0<T> source);

    /**
     * Called by every stream overload. An implementation decides here what a domain error turns
     * into.
     */
    void notifyDomainError(Throwable throwable);

    // Default implementations: each stream notifies its errors as a side effect
    public static final class DefaultImpls {
        public static <T> a0<T> notifyDomainError(ExceptionNotifier exceptionNotifier, a0<T> source) {
            a0<T> result = source.b(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
            return result;
        }

        public static <T> k<T> notifyDomainError(ExceptionNotifier exceptionNotifier, k<T> source) {
            k<T> result = source.a(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
            return result;
        }

        public static <T> Observable<T> notifyDomainError(ExceptionNotifier exceptionNotifier, Observable<T> source) {
            // doOnError passes the error on downstream after this runs. Notification happens once
            // per subscription that fails, so two subscribers to a failing stream notify twice.
            Observable<T> doOnError = source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
            return doOnError;
        }

        public static Completable notifyDomainError(ExceptionNotifier exceptionNotifier, Completable source) {
            Completable result = source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
            return result;
        }
    }
}
