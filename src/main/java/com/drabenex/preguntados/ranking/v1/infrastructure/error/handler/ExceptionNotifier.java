/*
 * Declares how domain errors are reported: one method receives a bare Throwable, and four
 * overloads wrap Completable, Maybe, Observable and Single streams. The nested DefaultImpls
 * supplies the shared bodies for those overloads. Each body attaches doOnError, so any error the
 * source signals is passed to the given notifier's notifyDomainError(Throwable). The error is then
 * still propagated downstream unchanged.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.error.handler;

import io.reactivex.Single;
import io.reactivex.Maybe;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public interface ExceptionNotifier {
    Completable notifyDomainError(Completable source);

    <T> Maybe<T> notifyDomainError(Maybe<T> source);

    <T> Observable<T> notifyDomainError(Observable<T> source);

    <T> Single<T> notifyDomainError(Single<T> source);

    /**
     * Receives every error the stream overloads intercept; the implementation decides how it is
     * reported.
     */
    void notifyDomainError(Throwable throwable);

    // Default implementations: each stream notifies its errors as a side effect
    public static final class DefaultImpls {
        /**
         * Nothing is reported until the returned Single is subscribed, and the notifier runs once
         * per failing subscription. If the notifier itself throws, RxJava delivers both errors
         * downstream as a CompositeException.
         */
        public static <T> Single<T> notifyDomainError(ExceptionNotifier exceptionNotifier, Single<T> source) {
            Single<T> result = source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
            return result;
        }

        public static <T> Maybe<T> notifyDomainError(ExceptionNotifier exceptionNotifier, Maybe<T> source) {
            Maybe<T> result = source.doOnError(new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
            return result;
        }

        /**
         * Items the Observable emits before failing pass through untouched; only its terminal
         * error reaches the notifier.
         */
        public static <T> Observable<T> notifyDomainError(ExceptionNotifier exceptionNotifier, Observable<T> source) {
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
