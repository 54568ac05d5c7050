/*
 * Declares how failures in RxJava streams get reported. The four stream overloads only attach a
 * side effect, and the Throwable overload does the actual reporting. DefaultImpls holds the shared
 * wrappers, which take the implementer as an explicit argument, so each implementation forwards
 * its stream overloads there and writes only the Throwable overload.
 */
package com.drabenex.preguntados.ranking.infrastructure.error.handler;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public interface ExceptionNotifier {

    <T> Single<T> notifyDomainError(Single<T> single);

    Completable notifyDomainError(Completable completable);

    <T> Maybe<T> notifyDomainError(Maybe<T> maybe);

    <T> Observable<T> notifyDomainError(Observable<T> observable);

    /**
     * The one sink that every wrapper calls, once for each error a subscription receives.
     */
    void notifyDomainError(Throwable throwable);

    /**
     * Static helpers an implementer passes itself into. The callback then calls back into that
     * instance's notifyDomainError(Throwable).
     */
    public static final class DefaultImpls {
        /**
         * doOnError runs the report and then passes the same error on downstream, so subscribers
         * still see the failure. Reporting happens only when the stream is subscribed, once per
         * subscription, so a failing source subscribed twice reports twice.
         */
        public static Completable notifyDomainError(ExceptionNotifier exceptionNotifier, Completable completable) {
            Completable result = completable.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    exceptionNotifier.notifyDomainError(error);
                }
            });
            return result;
        }

        /**
         * Same as the Completable form. A Maybe that completes empty is not an error and reports
         * nothing.
         */
        public static <T> Maybe<T> notifyDomainError(ExceptionNotifier exceptionNotifier, Maybe<T> maybe) {
            Maybe<T> result = maybe.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    exceptionNotifier.notifyDomainError(error);
                }
            });
            return result;
        }

        /**
         * An Observable reports at most once per subscription, because onError ends the stream,
         * even after many items.
         */
        public static <T> Observable<T> notifyDomainError(ExceptionNotifier exceptionNotifier, Observable<T> observable) {
            Observable<T> doOnError = observable.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    exceptionNotifier.notifyDomainError(error);
                }
            });
            return doOnError;
        }

        /**
         * Same wrapping for Single, and the element type T passes through unchanged.
         */
        public static <T> Single<T> notifyDomainError(ExceptionNotifier exceptionNotifier, Single<T> single) {
            Single<T> result = single.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    exceptionNotifier.notifyDomainError(error);
                }
            });
            return result;
        }
    }
}
