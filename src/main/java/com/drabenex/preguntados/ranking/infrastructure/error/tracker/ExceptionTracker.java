/*
 * Declares how failures in RxJava streams get recorded for analytics, mirroring the notifier
 * contract. The four stream overloads attach trackError as an error side effect, and DefaultImpls
 * holds the shared wrappers that take the implementer explicitly. An implementer writes trackError
 * and forwards each stream overload.
 */
package com.drabenex.preguntados.ranking.infrastructure.error.tracker;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public interface ExceptionTracker {

    /**
     * Receives every error seen by a wrapped stream, once per failing subscription.
     */
    void trackError(Throwable throwable);

    <T> Single<T> trackOnDomainError(Single<T> single);

    Completable trackOnDomainError(Completable completable);

    <T> Maybe<T> trackOnDomainError(Maybe<T> maybe);

    <T> Observable<T> trackOnDomainError(Observable<T> observable);

    /**
     * Static wrappers keyed on the passed-in tracker. Each calls back into that tracker's
     * trackError.
     */
    public static final class DefaultImpls {
        /**
         * The error still flows on downstream after tracking, so tracking never swallows a
         * failure. Nothing runs until the Completable is subscribed.
         */
        public static Completable trackOnDomainError(ExceptionTracker exceptionTracker, Completable completable) {
            Completable result = completable.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    exceptionTracker.trackError(error);
                }
            });
            return result;
        }

        /**
         * An empty completion is not an error, so only an onError is tracked.
         */
        public static <T> Maybe<T> trackOnDomainError(ExceptionTracker exceptionTracker, Maybe<T> maybe) {
            Maybe<T> result = maybe.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    exceptionTracker.trackError(error);
                }
            });
            return result;
        }

        /**
         * Items pass through untouched. onError ends the stream, so tracking fires at most once
         * per subscription.
         */
        public static <T> Observable<T> trackOnDomainError(ExceptionTracker exceptionTracker, Observable<T> observable) {
            Observable<T> doOnError = observable.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    exceptionTracker.trackError(error);
                }
            });
            return doOnError;
        }

        /**
         * Identical wrapping for Single, with T passed through unchanged.
         */
        public static <T> Single<T> trackOnDomainError(ExceptionTracker exceptionTracker, Single<T> single) {
            Single<T> result = single.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    exceptionTracker.trackError(error);
                }
            });
            return result;
        }
    }
}
