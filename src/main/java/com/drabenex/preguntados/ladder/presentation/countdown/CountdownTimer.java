/*
 * Counts down from a given number of seconds, once per second, and publishes each remaining time
 * as days, hours, minutes and seconds. start maps ticker indices to seconds left, then to a
 * TimeInterval, and pushes each one into the PublishSubject behind getTimeLeft, so subscribers
 * survive restarts.
 */
package com.drabenex.preguntados.ladder.presentation.countdown;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class CountdownTimer {
    @Deprecated
    public static final CompanionMarker Companion;
    private static final long DAY_IN_SECONDS;
    private static final long HOUR_IN_SECONDS;
    private static final long MINUTES_IN_SECONDS;

    private final Scheduler tickScheduler;
    private Disposable countdownDisposable;
    private final PublishSubject<TimeInterval> timeLeftSubject;
    private final Observable<TimeInterval> timeLeft;

    public CountdownTimer() {
        this(Schedulers.computation());
    }

    public CountdownTimer(Scheduler tickScheduler) {
        this.tickScheduler = tickScheduler;
        PublishSubject<TimeInterval> subject = PublishSubject.create();
        this.timeLeftSubject = subject;
        this.timeLeft = subject;
    }

    /**
     * Splits the total by integer division and remainders: 90061 gives 1 day, 1 hour (3661 /
     * 3600), 1 minute (61 / 60) and 1 second.
     */
    private final TimeInterval toTimeInterval(long seconds) {
        return new TimeInterval(
                (int) (seconds / DAY_IN_SECONDS),
                (int) ((seconds % DAY_IN_SECONDS) / HOUR_IN_SECONDS),
                (int) ((seconds % HOUR_IN_SECONDS) / MINUTES_IN_SECONDS),
                (int) (seconds % MINUTES_IN_SECONDS));
    }

    /**
     * Emits secondsLeft + 1 ticks one second apart, the first at once; 3 yields indices 0..3,
     * mapped to 3, 2, 1, 0.
     */
    private final Observable<Long> createTicker(long secondsLeft) {
        return Observable.intervalRange(0, secondsLeft + 1, 0, 1, TimeUnit.SECONDS, this.tickScheduler)
                .map(new SecondsLeftMapper(secondsLeft));
    }

    public final Observable<TimeInterval> getTimeLeft() {
        return this.timeLeft;
    }

    public final void start(long seconds) {
        // Disposing the previous ticker first keeps one countdown feeding the subject; otherwise
        // two would interleave values.
        stop();
        this.countdownDisposable = createTicker(seconds)
                .map(new Function<Long, TimeInterval>() {
                    @Override
                    public final TimeInterval apply(Long it) {
                        return toTimeInterval(it.longValue());
                    }
                }).subscribe(new Consumer<TimeInterval>() {
                    public final void accept(TimeInterval timeInterval) {
                        // PublishSubject does not replay, so values pushed before a subscriber
                        // arrives are lost to it.
                        timeLeftSubject.onNext(timeInterval);
                    }
                });
    }

    /**
     * Returns Unit.INSTANCE when a ticker exists, even one already disposed, and null if start was
     * never called.
     */
    public final Unit stop() {
        Disposable disposable = this.countdownDisposable;
        if (disposable != null) {
            disposable.dispose();
            return Unit.INSTANCE;
        }
        return null;
    }

    private static final class CompanionMarker {
        private CompanionMarker() {
        }
    }

    static {
        Companion = new CompanionMarker();
        DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1L);
        HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1L);
        MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1L);
    }
}
