/*
 * Records errors from RxJava streams for tracking, in the same shape as ExceptionNotifier. Each
 * stream overload attaches a doOnError hook that forwards the failure to trackError(Throwable) and
 * leaves the error itself to propagate downstream. Implementers delegate the overloads to
 * DefaultImpls, passing themselves, so only trackError needs real logic.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.error.tracker;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public interface ExceptionTracker {

    Completable trackOnDomainError(Completable receiver);

    <T> Observable<T> trackOnDomainError(Observable<T> receiver);

    <T> Single<T> trackOnDomainError(Single<T> receiver);

    /**
     * Runs for each error from a wrapped stream before downstream onError handlers see it; if it
     * throws, RxJava delivers a CompositeException holding both errors.
     */
    void trackError(Throwable error);

    // Shared implementations: each stream reports its errors through trackError(Throwable)
    final class DefaultImpls {

        public static Completable trackOnDomainError(final ExceptionTracker tracker, Completable receiver) {
            return receiver.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    tracker.trackError(error);
                }
            });
        }

        public static <T> Single<T> trackOnDomainError(final ExceptionTracker tracker, Single<T> receiver) {
            return receiver.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    tracker.trackError(error);
                }
            });
        }

        public static <T> Observable<T> trackOnDomainError(final ExceptionTracker tracker, Observable<T> receiver) {
            return receiver.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    tracker.trackError(error);
                }
            });
        }
    }
}
