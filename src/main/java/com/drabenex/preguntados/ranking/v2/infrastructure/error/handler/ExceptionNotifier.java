/*
 * Contract for adding domain error reporting to Rx streams. Each stream overload wraps a
 * Completable, Single, Maybe or Observable with doOnError, so an error is first passed to
 * notifyDomainError(Throwable) and then still delivered downstream. DefaultImpls holds the shared
 * wrapping code, and implementors delegate to it with themselves as the notifier.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.error.handler;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public interface ExceptionNotifier {

    /**
     * Static helpers in place of interface default methods: an implementor forwards each stream
     * overload here, passing itself as the first argument.
     */
    public final class DefaultImpls {
        public static Completable notifyDomainError(final ExceptionNotifier exceptionNotifier, Completable completable) {
            // doOnError only observes, so the returned stream still fails as the source does,
            // after the notifier has run. The callback fires for each subscription, so two
            // subscriptions to a failing source notify twice.
            return completable.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
        }

        public static <T> Single<T> notifyDomainError(final ExceptionNotifier exceptionNotifier, Single<T> single) {
            return single.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
        }

        public static <T> Maybe<T> notifyDomainError(final ExceptionNotifier exceptionNotifier, Maybe<T> maybe) {
            return maybe.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
        }

        public static <T> Observable<T> notifyDomainError(final ExceptionNotifier exceptionNotifier, Observable<T> observable) {
            return observable.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable throwable) {
                    exceptionNotifier.notifyDomainError(throwable);
                }
            });
        }
    }

    /**
     * Stream overloads return a wrapped stream, so callers must subscribe to the returned value
     * for reporting to happen.
     */
    Completable notifyDomainError(Completable completable);

    <T> Single<T> notifyDomainError(Single<T> single);

    <T> Maybe<T> notifyDomainError(Maybe<T> maybe);

    <T> Observable<T> notifyDomainError(Observable<T> observable);

    /**
     * Every stream overload's error callback ends here, where a Throwable becomes a notification.
     */
    void notifyDomainError(Throwable throwable);
}
