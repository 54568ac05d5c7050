/*
 * Reports failures of reactive streams to an error tracker. Implementations supply trackError,
 * which takes any Throwable. They also supply the four trackOnDomainError overloads, which wrap an
 * RxJava Observable, Single, Completable or Maybe so that an error signal is passed to trackError
 * and then continues downstream unchanged. DefaultImpls holds static bodies for those overloads
 * that take the tracker as an explicit argument, so an implementation can forward to them instead
 * of repeating the wrapping.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.error.tracker;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public interface ExceptionTracker {

    void trackError(Throwable e);

    <T> Observable<T> trackOnDomainError(Observable<T> source);

    <T> Single<T> trackOnDomainError(Single<T> source);

    Completable trackOnDomainError(Completable source);

    <T> Maybe<T> trackOnDomainError(Maybe<T> source);

    public final static class DefaultImpls {

        public static <T> Maybe<T> trackOnDomainError(ExceptionTracker tracker, Maybe<T> source) {
            // doOnError runs once for each subscription that ends in error, so a source subscribed
            // twice reports each failure separately. Values, success and completion pass through
            // without calling the tracker.
            Maybe<T> maybe = source.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    tracker.trackError(it);
                }
            });
            return maybe;
        }

        public static <T> Single<T> trackOnDomainError(ExceptionTracker tracker, Single<T> source) {
            Single<T> single = source.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    tracker.trackError(it);
                }
            });
            return single;
        }

        public static <T> Observable<T> trackOnDomainError(ExceptionTracker tracker, Observable<T> source) {
            Observable<T> observable = source.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    tracker.trackError(it);
                }
            });
            return observable;
        }

        public static Completable trackOnDomainError(ExceptionTracker tracker, Completable source) {
            Completable completable = source.doOnError(new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable it) {
                    tracker.trackError(it);
                }
            });
            return completable;
        }
    }
}
