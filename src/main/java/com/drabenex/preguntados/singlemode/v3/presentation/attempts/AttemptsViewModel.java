/*
 * Holds the attempts state for the attempts screen and runs its renewal countdown. At construction
 * it reads the cached Info once. With attempts left it posts the count, and otherwise it posts the
 * total attempts and the renewal price. When attempts are not full, it synchronizes the clock to
 * the server time and runs a one-second countdown to the next renewal, posting the remaining
 * period on subscribe and on each tick. When the countdown ends it announces ATTEMPTS_UPDATED, and
 * the subscription lives in a CompositeDisposable that onCleared clears.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.attempts;

import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.androidextensions.bindings.SingleLiveEvent;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.singlemode.v3.core.clock.Clock;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Currency;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.Price;
import com.drabenex.preguntados.singlemode.v3.core.domain.attempts.RenewalPrice;
import com.drabenex.preguntados.singlemode.v3.core.domain.info.Info;
import com.drabenex.preguntados.singlemode.v3.core.domain.notifier.SingleModeEvent;
import com.drabenex.preguntados.singlemode.v3.core.domain.notifier.SingleModeUpdates;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryInfoRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.Seconds;

public final class AttemptsViewModel extends ViewModel {

    private final SingleModeUpdates updates;
    private final Clock clock;
    private final InMemoryInfoRepository infoRepository;
    private final SingleLiveEvent<Integer> availableAttempts = new SingleLiveEvent();
    private final SingleLiveEvent<AvailableAttemptsViewData> noAttempts = new SingleLiveEvent();
    private final SingleLiveEvent<Period> timer = new SingleLiveEvent();
    /**
     * Posted with true when the renewal time is reached, right after the ATTEMPTS_UPDATED
     * notification.
     */
    private final SingleLiveEvent<Boolean> attemptsTimeUp = new SingleLiveEvent();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    @NotNull
    public final SingleLiveEvent<Integer> getAvailableAttempts() {
        return this.availableAttempts;
    }

    @NotNull
    public final SingleLiveEvent<AvailableAttemptsViewData> getNoAttempts() {
        return this.noAttempts;
    }

    @NotNull
    public final SingleLiveEvent<Period> getTimer() {
        return this.timer;
    }

    @NotNull
    public final SingleLiveEvent<Boolean> getAttemptsTimeUp() {
        return this.attemptsTimeUp;
    }

    public AttemptsViewModel(@NotNull SingleModeUpdates updates, @NotNull Clock clock, @NotNull InMemoryInfoRepository infoRepository) {
        super();
        Intrinsics.checkParameterIsNotNull(updates, "updates");
        Intrinsics.checkParameterIsNotNull(clock, "clock");
        Intrinsics.checkParameterIsNotNull(infoRepository, "infoRepository");
        this.updates = updates;
        this.clock = clock;
        this.infoRepository = infoRepository;
        // All the work starts here: with no Info in the repository, no event is posted and no
        // countdown runs.
        Info info = this.infoRepository.find();
        if (info != null) {
            this.handleInfo(info);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the countdown so its callbacks stop posting once the view model is cleared.
        this.compositeDisposable.clear();
    }

    public final void playNow() {
        this.updates.notify(SingleModeEvent.PLAY_NOW);
    }

    /**
     * The attempts part and the countdown part are independent, so an out-of-attempts Info can
     * also schedule a countdown and a full one schedules none. totalAttempts, renewAttemptsPrice,
     * serverTime and timeToRenewNextAttempt must be non-null on the branches that read them, or a
     * NullPointerException is thrown.
     */
    private final void handleInfo(Info info) {
        if (info.hasAttempts()) {
            this.availableAttempts.postValue(info.availableAttempts());
        } else {
            SingleLiveEvent noAttemptsEvent = this.noAttempts;
            Integer totalAttempts = info.totalAttempts();
            if (totalAttempts == null) {
                Intrinsics.throwNpe();
            }

            int total = totalAttempts;
            Price price = info.renewAttemptsPrice();
            if (price == null) {
                Intrinsics.throwNpe();
            }

            Currency currency = price.getCurrency();
            Price priceForAmount = info.renewAttemptsPrice();
            if (priceForAmount == null) {
                Intrinsics.throwNpe();
            }

            int amount = priceForAmount.getAmount();
            AvailableAttemptsViewData viewData = new AvailableAttemptsViewData(total, new RenewalPrice(currency, amount));
            noAttemptsEvent.postValue(viewData);
        }

        // The clock is synchronized before scheduling, so isBeforeNow and every Period computed
        // for the countdown read the clock only after it has been given the server time.
        if (!info.isFullAttempts()) {
            this.synchronizeClock(info);
            DateTime resetTime = info.timeToRenewNextAttempt();
            if (resetTime == null) {
                Intrinsics.throwNpe();
            }

            this.scheduleCountdown(resetTime);
        }

    }

    private final void synchronizeClock(Info info) {
        Clock syncedClock = this.clock;
        DateTime serverTime = info.serverTime();
        if (serverTime == null) {
            Intrinsics.throwNpe();
        }

        syncedClock.synchronize(serverTime);
    }

    private final boolean isBeforeNow(DateTime time) {
        return this.clock.now().isBefore(time);
    }

    private final void scheduleCountdown(final DateTime resetTime) {
        // A reset time that is already reached skips the countdown and announces the renewal at
        // once.
        if (this.isBeforeNow(resetTime)) {
            // doOnSubscribe posts the first period right away, so the countdown text appears
            // without waiting for the first one-second tick. doOnComplete fires after the last
            // tick.
            Observable countdown = SchedulerExtensionsKt.onDefaultSchedulers(this.createCountdown(new Period(this.clock.now(), resetTime))).doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public final void accept(Disposable it) {
                    AttemptsViewModel.this.postTimer(resetTime);
                }
            }).doOnComplete(new Action() {
                @Override
                public final void run() {
                    AttemptsViewModel.this.notifyAttemptsTimeUp();
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(countdown, "countdown(remainingTime)\u2026 notifyAttemptsTimeUp() }");
            // Tick values are ignored. Each tick recomputes the remaining Period from the clock,
            // so a late tick still shows the true time left.
            Disposable subscription = countdown.subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long it) {
                    AttemptsViewModel.this.postTimer(resetTime);
                }
            });
            this.compositeDisposable.add(subscription);
        } else {
            this.notifyAttemptsTimeUp();
        }

    }

    private final void postTimer(DateTime resetTime) {
        Period period = new Period(this.clock.now(), resetTime);
        this.timer.postValue(period);
    }

    private final void notifyAttemptsTimeUp() {
        this.updates.notify(SingleModeEvent.ATTEMPTS_UPDATED);
        this.attemptsTimeUp.postValue(true);
    }

    private final Observable<Long> createCountdown(Period remainingTime) {
        // interval emits 0, 1, 2 and so on every second, and TickIncrementer shifts these to 1, 2,
        // 3. take caps the stream at the whole seconds left, so 90 seconds remaining gives 90
        // ticks and completion about 90 seconds after subscribing.
        Observable<Long> ticks = Observable.interval(1L, TimeUnit.SECONDS).map(AttemptsViewModel.TickIncrementer.INSTANCE);
        // Seconds are measured from a fresh clock read, and fractions are dropped. With under one
        // whole second left, take(0) completes at once and leads straight to the time-up
        // notification.
        Seconds seconds = remainingTime.toDurationFrom(this.clock.now()).toStandardSeconds();
        Intrinsics.checkExpressionValueIsNotNull(seconds, "remainingTime.toDuration\u2026ow()).toStandardSeconds()");
        Observable<Long> limited = ticks.take((long) seconds.getSeconds());
        Intrinsics.checkExpressionValueIsNotNull(limited, "Observable.interval(1, T\u2026conds().seconds.toLong())");
        return limited;
    }

    /**
     * Stateless shared mapper from the zero-based interval index to a one-based tick count.
     */
    static final class TickIncrementer implements Function<Long, Long> {

        public static final AttemptsViewModel.TickIncrementer INSTANCE = new AttemptsViewModel.TickIncrementer();

        public final long increment(Long it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return it + 1;
        }

        @Override
        public Long apply(Long it) {
            return increment(it);
        }

        TickIncrementer() {
        }
    }
}
