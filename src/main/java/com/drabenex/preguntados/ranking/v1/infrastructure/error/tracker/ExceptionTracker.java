/*
 * Mirrors ExceptionNotifier, but for analytics. trackError takes a Throwable, and four
 * trackOnDomainError overloads wrap Single, Completable, Maybe and Observable sources. The nested
 * DefaultImpls attaches doOnError to the source, so each error it signals is handed to the
 * supplied tracker's trackError. The error then continues downstream unchanged and is never
 * swallowed or replaced.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.error.tracker;

import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public interface ExceptionTracker {
    /**
     * Called from the doOnError callbacks below; implementations record the failure.
     */
    void trackError(Throwable throwable);

    <T> Single<T> trackOnDomainError(Single<T> source);

    Completable trackOnDomainError(Completable source);

    <T> Maybe<T> trackOnDomainError(Maybe<T> source);

    <T> Observable<T> trackOnDomainError(Observable<T> source);

    // Default implementations: each stream tracks its errors as a side effect
    public static final class DefaultImpls {
        /**
         * Tracking happens per subscription, so subscribing twice to a failing source tracks the
         * error twice.
         */
        public static <T> Single<T> trackOnDomainError(ExceptionTracker exceptionTracker, Single<T> source) {
            Single<T> result = source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionTracker.trackError(throwable);
                }
            });
            return result;
        }

        public static <T> Maybe<T> trackOnDomainError(ExceptionTracker exceptionTracker, Maybe<T> source) {
            Maybe<T> result = source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionTracker.trackError(throwable);
                }
            });
            return result;
        }

        /**
         * An Observable's normal items and its completion never reach the tracker; only its error
         * does.
         */
        public static <T> Observable<T> trackOnDomainError(ExceptionTracker exceptionTracker, Observable<T> source) {
            Observable<T> doOnError = source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionTracker.trackError(throwable);
                }
            });
            return doOnError;
        }

        public static Completable trackOnDomainError(ExceptionTracker exceptionTracker, Completable source) {
            Completable result = source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionTracker.trackError(throwable);
                }
            });
            return result;
        }
    }
}
