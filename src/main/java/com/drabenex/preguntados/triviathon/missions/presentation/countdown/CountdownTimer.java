package com.drabenex.preguntados.triviathon.missions.presentation.countdown;

import java.util.concurrent.TimeUnit;

import k.a.b0;
import k.a.j0.b;
import k.a.l0.f_2;
import k.a.l0.n_2;
import k.a.t;
import k.a.t0.c;

import m.f0.d.g_2;
import m.f0.d.m_2;
import m.y;

/**
 * Publishes the remaining time, split into days, hours, minutes and seconds, on getTimeLeft. The
 * subject is created once in the constructor and never completed. Successive countdowns therefore
 * arrive on the same stream, and only one runs at a time.
 */
public final class CountdownTimer {

    private static final long DAY_IN_SECONDS = TimeUnit.DAYS.toSeconds(1);
    private static final long HOUR_IN_SECONDS = TimeUnit.HOURS.toSeconds(1);
    private static final long MINUTES_IN_SECONDS = TimeUnit.MINUTES.toSeconds(1);

    @Deprecated
    public static final Companion Companion = new Companion(null);
    private b countdownDisposable;
    private final t<TimeInterval> timeLeft;
    private final c<TimeInterval> timeLeftSubject;
    private final b0 tickScheduler;

    public CountdownTimer() {
        // Schedulers.computation()
        this(k.a.s0.a.a());
    }

    public CountdownTimer(b0 tickScheduler) {
        m_2.c(tickScheduler, "tickScheduler");
        this.tickScheduler = tickScheduler;
        c<TimeInterval> subject = c.d();
        m_2.b(subject, "PublishSubject.create<TimeInterval>()");
        this.timeLeftSubject = subject;
        this.timeLeft = subject;
    }

    /**
     * Example: 90061 seconds gives 1 day, 1 hour, 1 minute and 1 second. Each part is truncated to
     * int.
     */
    private final TimeInterval toTimeInterval(long seconds) {
        return new TimeInterval((int) (seconds / DAY_IN_SECONDS), (int) ((seconds % DAY_IN_SECONDS) / HOUR_IN_SECONDS), (int) ((seconds % HOUR_IN_SECONDS) / MINUTES_IN_SECONDS), (int) (seconds % MINUTES_IN_SECONDS));
    }

    // Emits the seconds left once per second, from the given amount down to zero
    private final t<Long> createCountdown(long seconds) {
        // seconds + 1 steps starting at 0 with no initial delay. After mapping, 3 gives 3, 2, 1,
        // 0, so zero is always emitted as the last value.
        t<Long> countdown = t.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS, this.tickScheduler).map(new SecondsLeftMapper(seconds));
        m_2.b(countdown, "Observable\n             ….map { secondsLeft - it }");
        return countdown;
    }

    public final t<TimeInterval> getTimeLeft() {
        return this.timeLeft;
    }

    public final void start(long duration) {
        // Disposes any running countdown first, so two countdowns never feed the subject at once.
        stop();
        this.countdownDisposable = createCountdown(duration).map(new n_2<Long, TimeInterval>() {
            @Override
            public TimeInterval apply(Long it) {
                CountdownTimer countdownTimer = CountdownTimer.this;
                m_2.c(it, "it");
                return countdownTimer.toTimeInterval(it.longValue());
            }
        }).subscribe(new f_2<TimeInterval>() {
            @Override
            public void accept(TimeInterval it) {
                CountdownTimer.this.timeLeftSubject.onNext(it);
            }
        });
    }

    /**
     * Returns null when nothing was ever started. The field is not cleared afterwards, so later
     * calls dispose the same disposable again.
     */
    public final y stop() {
        b disposable = this.countdownDisposable;
        if (disposable == null) {
            return null;
        }
        disposable.dispose();
        return y.a;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
