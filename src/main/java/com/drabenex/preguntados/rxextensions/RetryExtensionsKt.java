/*
 * Adds limited retry helpers for Rx sources. The Single and Completable forms convert to an
 * Observable, run the shared Observable retry, and convert back. The Observable form pairs each
 * retriable error with a tick of one interval timer, so the tick value serves as the attempt
 * number, and ends retrying by rethrowing through sneakyThrow.
 */
package com.drabenex.preguntados.rxextensions;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Observables;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.TimeUnit;

public final class RetryExtensionsKt {
    public static final <T> Single<T> retry(Single<T> single, Function1<? super Throwable, Boolean> predicate, long maxRetry, long intervalRetryInSeconds) {
        // A Single's Observable emits exactly one item or an error, so singleOrError restores the
        // same shape.
        return retry(single.toObservable(), predicate, maxRetry, intervalRetryInSeconds).singleOrError();
    }

    public static final Completable retry(Completable completable, Function1<? super Throwable, Boolean> predicate, long maxRetry, long intervalRetryInSeconds) {
        // ignoreElements keeps only completion or the final error, matching a Completable.
        return retry(completable.toObservable(), predicate, maxRetry, intervalRetryInSeconds).ignoreElements();
    }

    // Resubscribes on errors accepted by the predicate, one attempt per interval tick,
    // and rethrows the error once the tick count reaches maxRetry.
    public static final <T> Observable<T> retry(Observable<T> source, final Function1<? super Throwable, Boolean> predicate, final long maxRetry, final long intervalRetryInSeconds) {
        Observable<T> retryWhen = source.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public final Observable<Unit> apply(Observable<Throwable> observable) {
                Observables observables = Observables.INSTANCE;
                Observable retriableErrors = observable.map(new Function() {
                    public final Throwable apply(Throwable it) {
                        // An error the predicate rejects is rethrown here, which fails the handler
                        // stream and passes that error downstream with no further retry.
                        if ((predicate.invoke(it)).booleanValue()) {
                            return it;
                        }
                        throw sneakyThrow(it);
                    }

                    @Override
                    public Throwable apply(Object x) {
                        return apply((Throwable) x);
                    }
                });
                // The timer starts when the handler is subscribed, not per error; zip buffers
                // ticks, so an error arriving several intervals late pairs with an old tick and is
                // retried at once.
                Observable<Long> interval = Observable.interval(intervalRetryInSeconds, TimeUnit.SECONDS);
                return observables.zip(retriableErrors, interval).map(new Function() {
                    public final void checkAttempt(Pair<? extends Throwable, Long> it) {
                        // Ticks count from 0, so with maxRetry 3 errors paired with ticks 0, 1 and
                        // 2 are retried and the fourth is rethrown; with maxRetry 0 the first
                        // error is rethrown once tick 0 arrives.
                        if (((Number) it.getSecond()).longValue() >= maxRetry) {
                            throw sneakyThrow((Throwable) it.getFirst());
                        }
                    }

                    @Override
                    public Object apply(Object x) {
                        checkAttempt((Pair<? extends Throwable, Long>) (Pair) x);
                        // Each emitted item tells retryWhen to resubscribe; only its arrival
                        // matters, not its value.
                        return Unit.INSTANCE;
                    }
                });
            }
        });
        return retryWhen;
    }

    // Rethrows any throwable without declaring it, as the Kotlin source does.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The cast is erased, so the original throwable is thrown unchanged; the return type only
        // lets callers write throw sneakyThrow(...).
        throw (E) throwable;
    }
}
