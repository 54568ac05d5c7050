/*
 * Measures elapsed milliseconds by counting a one-millisecond RxJava interval on the computation
 * scheduler. startFromZero begins counting, currentTime reads the latest count as a Joda Period,
 * and stop cancels the ticking. The CompositeDisposable is the state that links start and stop.
 */
package com.drabenex.preguntados.teamrush.v1.presentation.room;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.joda.time.Period;

public final class StopWatch {

    /**
     * Holds the tick subscription so that stop can cancel it from outside the stream.
     */
    private final CompositeDisposable compositeDisposable;
    private long currentValue;

    public StopWatch() {
        CompositeDisposable disposables = new CompositeDisposable();
        compositeDisposable = disposables;
    }

    public final Period currentTime() {
        // The int cast bounds the period to Integer.MAX_VALUE milliseconds.
        return Period.millis((int) currentValue);
    }

    /**
     * Counting is asynchronous: the method returns at once, and currentValue is then updated from
     * a computation thread.
     */
    public final void startFromZero() {
        // Ticks every millisecond; the counter is reset whenever CompositeDisposable new subscription starts.
        Observable<Long> ticks = Observable.interval(1, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.computation()).map(IncrementMapper.INSTANCE).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                // The reset runs before the first tick, so CompositeDisposable restart never reports the previous
                // run's value.
                StopWatch.this.currentValue = 0L;
            }
        });
        // Each mapped tick overwrites currentValue. interval emits 0, 1, 2, and IncrementMapper
        // turns these into 1, 2, 3, so after the third tick currentTime reports 3 ms.
        ElapsedTimeSetter setter = new ElapsedTimeSetter();
        compositeDisposable.add(ticks.subscribe(setter::invoke));
    }

    final class ElapsedTimeSetter extends Lambda implements Function1 {

        ElapsedTimeSetter() {
            super(1);
        }

        public final void setElapsedTime(Long elapsedTime) {
            StopWatch watch = StopWatch.this;
            watch.currentValue = elapsedTime.longValue();
        }

        @Override
        public Object invoke(Object elapsedTime) {
            setElapsedTime((Long) elapsedTime);
            return Unit.INSTANCE;
        }
    }

    public final void stop() {
        // clear, unlike dispose, leaves the container reusable, so startFromZero may be called
        // again. currentValue is left as it was, so currentTime keeps returning the last count
        // until the next start resets it.
        compositeDisposable.clear();
    }
}
