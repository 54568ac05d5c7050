/*
 * Counts a number of seconds down on a scheduler and publishes each remaining time, split into
 * days, hours, minutes and seconds, to observers of getTimeLeft. start stops any running countdown
 * first, so one countdown at a time feeds the shared subject. The subject only receives onNext, so
 * observers stay subscribed across restarts. They receive only the values emitted after they
 * subscribed.
 */
package com.drabenex.preguntados.triviathon.missions.presentation.countdown;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
public final class CountdownTimer {

    private static final long DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    @Deprecated
    public static final Companion Companion = new Companion(null);
    private Disposable countdownDisposable;
    private final Observable<TimeInterval> timeLeft;
    private final PublishSubject<TimeInterval> timeLeftSubject;
    /**
     * Ticks run on this scheduler, computation by default, so observers receive values on its
     * threads unless they switch.
     */
    private final Scheduler tickScheduler;

    public CountdownTimer() {
        // Schedulers.computation()
        this(Schedulers.computation());
    }

    public CountdownTimer(Scheduler tickScheduler) {
        Intrinsics.checkParameterIsNotNull(tickScheduler, "tickScheduler");
        this.tickScheduler = tickScheduler;
        PublishSubject<TimeInterval> subject = PublishSubject.create();
        Intrinsics.checkExpressionValueIsNotNull(subject, "PublishSubject.create<TimeInterval>()");
        this.timeLeftSubject = subject;
        this.timeLeft = subject;
    }

    /**
     * Splits the total into whole days, then hours, minutes and seconds from the remainders. For
     * example, 90061 gives 1 day, 1 hour (90061 % 86400 = 3661), 1 minute (90061 % 3600 = 61) and
     * 1 second.
     */
    private final TimeInterval toTimeInterval(long seconds) {
        return new TimeInterval((int) (seconds / DAY_IN_SECONDS), (int) ((seconds % DAY_IN_SECONDS) / HOUR_IN_SECONDS), (int) ((seconds % HOUR_IN_SECONDS) / MINUTES_IN_SECONDS), (int) (seconds % MINUTES_IN_SECONDS));
    }

    // Emits the seconds left once per second, from the given amount down to zero
    private final Observable<Long> createCountdown(long seconds) {
        // intervalRange counts 0 to seconds, the first at once and then one per second, and the
        // mapper subtracts each count from seconds. So 3 yields 3, 2, 1, 0, and a duration of 0
        // still emits one zero value.
        Observable<Long> countdown = Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS, this.tickScheduler).map(new SecondsLeftMapper(seconds));
        Intrinsics.checkExpressionValueIsNotNull(countdown, "Observable\n             ….map { secondsLeft - it }");
        return countdown;
    }

    public final Observable<TimeInterval> getTimeLeft() {
        return this.timeLeft;
    }

    /**
     * Disposes any previous countdown before subscribing, so calling start again restarts from the
     * new duration instead of interleaving two countdowns.
     */
    public final void start(long duration) {
        stop();
        this.countdownDisposable = createCountdown(duration).map(new Function<Long, TimeInterval>() {
            @Override
            public TimeInterval apply(Long it) {
                CountdownTimer countdownTimer = CountdownTimer.this;
                Intrinsics.checkParameterIsNotNull(it, "it");
                return countdownTimer.toTimeInterval(it.longValue());
            }
        }).subscribe(new Consumer<TimeInterval>() {
            @Override
            public void accept(TimeInterval it) {
                CountdownTimer.this.timeLeftSubject.onNext(it);
            }
        });
    }

    /**
     * Returns null when start was never called and Unit after disposing. The reference is kept, so
     * a later stop disposes the same subscription again.
     */
    public final Unit stop() {
        Disposable disposable = this.countdownDisposable;
        if (disposable == null) {
            return null;
        }
        disposable.dispose();
        return Unit.INSTANCE;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
