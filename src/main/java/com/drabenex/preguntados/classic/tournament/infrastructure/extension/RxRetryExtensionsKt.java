/*
 * Adds retry-with-delay behaviour to RxJava Completable, Single and Observable streams. The
 * Completable and Single overloads convert to an Observable, delegate to the Observable overload
 * and convert back. That overload retries only errors the predicate accepts, paces retries against
 * a seconds-based interval, and gives up after maxRetry retries by rethrowing the last error.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.extension;

import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.rxkotlin.Observables;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RxRetryExtensionsKt {
    public static final Completable retry(Completable source, Function1<? super Throwable, Boolean> predicate, long maxRetry, long delayInSeconds) {
        return retry(source.<Void>toObservable(), predicate, maxRetry, delayInSeconds).ignoreElements();
    }

    public static final <T> Single<T> retry(Single<T> source, Function1<? super Throwable, Boolean> predicate, long maxRetry, long delayInSeconds) {
        return retry(source.toObservable(), predicate, maxRetry, delayInSeconds).singleOrError();
    }

    public static final <T> Observable<T> retry(Observable<T> source, final Function1<? super Throwable, Boolean> predicate, final long maxRetry, final long delayInSeconds) {
        Observable<T> retryWhen = source.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public final Observable<Unit> apply(Observable<Throwable> observable) {
                Observables merger = Observables.INSTANCE;
                Observable<Throwable> map = observable.map(new Function<Throwable, Throwable>() {
                    @Override
                    public final Throwable apply(Throwable it) {
                        if (predicate.invoke(it).booleanValue()) {
                            return it;
                        }
                        // Throwing here ends the handler stream with this error, which retryWhen
                        // passes downstream instead of resubscribing.
                        throw sneakyThrow(it);
                    }
                });
                // The interval starts when the handler is subscribed and ticks 0, 1, 2 at delay,
                // 2×delay and so on; zip buffers ticks, so an error that arrives after its tick is
                // retried at once.
                Observable<Long> interval = Observable.interval(delayInSeconds, TimeUnit.SECONDS);
                // pairs each retryable error with the interval's tick count
                return merger.zip(map, interval).map(new Function<Pair<Throwable, Long>, Unit>() {
                    @Override
                    public final Unit apply(Pair<Throwable, Long> errorAndTick) {
                        checkRetryLimit(errorAndTick);
                        return Unit.INSTANCE;
                    }

                    public final void checkRetryLimit(Pair<Throwable, Long> it) {
                        // Ticks count from zero, so with maxRetry 3 the first three errors (ticks
                        // 0 to 2) are retried and the fourth, paired with tick 3, is rethrown:
                        // four attempts in all.
                        if (it.getSecond().longValue() >= maxRetry) {
                            throw sneakyThrow(it.getFirst());
                        }
                    }
                });
            }
        });
        return retryWhen;
    }

    // Rethrows any throwable unchanged without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        // The unchecked cast to an erased type lets checked exceptions escape; the
        // RuntimeException return type only lets callers write throw, since this never returns.
        throw (E) throwable;
    }
}
