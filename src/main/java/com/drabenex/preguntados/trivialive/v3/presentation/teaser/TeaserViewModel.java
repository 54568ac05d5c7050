/*
 * Publishes a game schedule and a countdown to its start as LiveData for the teaser screen. The
 * constructor posts the schedule and, when it is non-null and the clock is still before the start
 * date, subscribes to a one-second tick stream. Each tick recomputes the Period from the current
 * clock to the start date and posts it. The subscription lives in compositeDisposable, which
 * onCleared clears so that no tick posts after the ViewModel is gone.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.teaser;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.trivialive.v3.core.domain.configuration.GameSchedule;
import com.drabenex.preguntados.trivialive.v3.factory.ServiceFactory;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.Seconds;
import org.joda.time.base.AbstractInstant;

public final class TeaserViewModel extends ViewModel {
    private final GameSchedule gameSchedule;
    private final MutableLiveData<Period> countdownMutableLiveData;
    private final MutableLiveData<GameSchedule> gameScheduleMutableLiveData;
    private final CompositeDisposable compositeDisposable;

    public TeaserViewModel(GameSchedule gameSchedule) {
        this.gameScheduleMutableLiveData = new MutableLiveData<GameSchedule>();
        this.countdownMutableLiveData = new MutableLiveData<Period>();
        this.compositeDisposable = new CompositeDisposable();
        this.gameSchedule = gameSchedule;
        // Runs last because it posts to gameScheduleMutableLiveData and may add a subscription to
        // compositeDisposable, both of which are created above.
        this.updateSchedule(this.gameSchedule);
    }

    private final Observable<Long> countdownTicks(Period period) {
        // interval emits its first value after one second, and SecondIncrementer shifts the values
        // so they count elapsed seconds from 1.
        Observable observable = Observable.interval(1L, TimeUnit.SECONDS).map(SecondIncrementer.INSTANCE);
        Seconds seconds = period.toStandardSeconds();
        Intrinsics.checkExpressionValueIsNotNull(seconds, "remainingTime.toStandardSeconds()");
        int secondsLeft = seconds.getSeconds();
        // take limits the stream to the whole seconds remaining: a period of 2 minutes 5 seconds
        // gives 125 ticks, and a start less than a second away gives 0, so the stream completes
        // without a tick.
        observable = observable.take(secondsLeft);
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.interval(1, T\u2026conds().seconds.toLong())");
        return observable;
    }

    private final void scheduleCountdown(GameSchedule gameSchedule) {
        DateTime startDate = gameSchedule.getStartDate();
        AbstractInstant currentTime = ServiceFactory.INSTANCE.getClock$trivialive_release().getCurrentTime();
        // If the start date has already been reached, no countdown is subscribed and
        // countdownMutableLiveData keeps no value.
        if (currentTime.isBefore(startDate)) {
            Observable observable = SchedulerExtensionsKt.logOnError(SchedulerExtensionsKt.onDefaultSchedulers(this.countdownTicks(new Period(currentTime, startDate))));
            Function1 tickListener = new CountdownStarter(startDate);
            // LiveData.setValue must run on the main thread, so the ticks that reach this listener
            // have to be delivered there.
            io.reactivex.rxkotlin.DisposableKt.addTo(observable.subscribe(tickListener::invoke), this.compositeDisposable);
        }
    }

    private final void updateCountdown(DateTime dateTime) {
        AbstractInstant lastRoundDate = ServiceFactory.INSTANCE.getClock$trivialive_release().getCurrentTime();
        // The Period is measured from the clock on every tick rather than counted down, so with
        // the clock at 19:58:30 and a start of 20:00:00 it is 1 minute 30 seconds.
        Period period = new Period(lastRoundDate, dateTime);
        this.countdownMutableLiveData.setValue(period);
    }

    private final void updateSchedule(GameSchedule gameSchedule) {
        this.gameScheduleMutableLiveData.setValue(gameSchedule);
        // A null schedule is still posted, but no countdown starts for it.
        if (gameSchedule != null) {
            this.scheduleCountdown(gameSchedule);
        }
    }

    public final LiveData<Period> getCountdownLiveData() {
        return this.countdownMutableLiveData;
    }

    public final LiveData<GameSchedule> getGameScheduleLiveData() {
        return this.gameScheduleMutableLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every tick subscription, so a cleared ViewModel stops posting countdowns.
        this.compositeDisposable.clear();
    }

    /**
     * Tick listener bound to the start date captured at scheduling; it treats each tick only as a
     * trigger and reads the time from the clock.
     */
    private final class CountdownStarter extends Lambda implements Function1 {
        final DateTime $startDate;

        CountdownStarter(DateTime dateTime) {
            super(1);
            this.$startDate = dateTime;
        }

        public final void onTick(long it) {
            TeaserViewModel.this.updateCountdown(this.$startDate);
        }

        @Override
        public Object invoke(Object object) {
            this.onTick(((Number) object).longValue());
            return Unit.INSTANCE;
        }
    }

}
