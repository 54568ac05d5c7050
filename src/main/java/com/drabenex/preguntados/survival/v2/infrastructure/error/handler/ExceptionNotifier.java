/*
 * Defines how errors raised inside RxJava streams get reported. The three stream overloads return
 * the same stream with a side hook attached, and the Throwable overload does the actual reporting.
 * Implementers can hand the stream overloads to DefaultImpls, passing themselves, so the hook
 * calls back into their own notifyDomainError(Throwable).
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error.handler;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.functions.Consumer;

public interface ExceptionNotifier {

    Completable notifyDomainError(Completable receiver);

    <T> Observable<T> notifyDomainError(Observable<T> receiver);

    <T> Single<T> notifyDomainError(Single<T> receiver);

    /**
     * Receives each error emitted by a wrapped stream; the implementation decides what, if
     * anything, is published.
     */
    void notifyDomainError(Throwable error);

    // Shared implementations: each stream reports its errors through notifyDomainError(Throwable)
    final class DefaultImpls {

        public static Completable notifyDomainError(final ExceptionNotifier notifier, Completable receiver) {
            // doOnError only observes, so the error still reaches downstream subscribers, and
            // nothing runs until the returned stream is subscribed.
            return receiver.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    notifier.notifyDomainError(error);
                }
            });
        }

        public static <T> Single<T> notifyDomainError(final ExceptionNotifier notifier, Single<T> receiver) {
            return receiver.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    notifier.notifyDomainError(error);
                }
            });
        }

        public static <T> Observable<T> notifyDomainError(final ExceptionNotifier notifier, Observable<T> receiver) {
            return receiver.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    notifier.notifyDomainError(error);
                }
            });
        }
    }
}
