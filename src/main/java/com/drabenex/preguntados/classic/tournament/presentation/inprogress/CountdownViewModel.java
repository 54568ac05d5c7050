/*
 * ViewModel that publishes a countdown to an expiration date as LiveData. The constructor
 * subscribes to a one-second interval. The subscribe hook and every tick call updateCountdown,
 * which converts the expiration through CountdownParser and posts the result. Once the countdown
 * is no longer in progress, it posts all zeros and clears the subscriptions; onCleared clears them
 * too.
 */
package com.drabenex.preguntados.classic.tournament.presentation.inprogress;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownParser;
import com.drabenex.preguntados.classic.tournament.presentation.countdown.Countdown;
import com.drabenex.preguntados.classic.tournament.utils.SchedulerUtilsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.SubscribersKt;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class CountdownViewModel extends ViewModel {
    private final DateTime expirationDate;
    private final CountdownParser countdownParser;
    private final MutableLiveData<Countdown> state;
    private final CompositeDisposable disposables;
    /**
     * The expiration that updateCountdown reads; it is set once from expirationDate in the
     * constructor.
     */
    private DateTime currentExpiration;

    public CountdownViewModel(DateTime expirationDate, CountdownParser countdownParser) {
        Intrinsics.checkParameterIsNotNull(expirationDate, "expirationDate");
        Intrinsics.checkParameterIsNotNull(countdownParser, "countdownParser");
        this.expirationDate = expirationDate;
        this.countdownParser = countdownParser;
        this.state = new MutableLiveData<>();
        this.disposables = new CompositeDisposable();
        this.currentExpiration = this.expirationDate;
        // The interval's first tick comes one second after subscription, so the doOnSubscribe hook
        // fills the state straight away.
        Observable countdown = SchedulerUtilsKt.applySchedulers(startCountdown())
                .doOnSubscribe((Consumer) new CountdownViewModel$1<>(this));
        Intrinsics.checkExpressionValueIsNotNull(countdown, "startCountdown()\n       …ibe { updateCountdown() }");
        // Only onNext is given; mask 3 leaves onError and onComplete at their defaults.
        DisposableKt.addTo(countdown.subscribe(new CountdownViewModel$2(this)::invoke), this.disposables);
    }

    public static final void refresh(CountdownViewModel model) {
        model.updateCountdown();
    }

    public final LiveData<Countdown> getState() {
        return this.state;
    }

    /**
     * Derives the remaining time from the stored expiration on each call, not from the count of
     * ticks. LiveData.setValue may be called only on the main thread, so this relies on the thread
     * that applySchedulers delivers on.
     */
    private final void updateCountdown() {
        Countdown remaining = this.countdownParser.convertFrom(this.currentExpiration);
        if (remaining.isInProgress()) {
            this.state.setValue(remaining);
        } else {
            // Once expired, a zero countdown is posted instead of the parser's result. Clearing
            // the disposables stops the interval, so no further ticks reach this method.
            this.state.setValue(new Countdown(0, 0, 0, 0));
            this.disposables.clear();
        }
    }

    private final Observable<Long> startCountdown() {
        Observable<Long> interval = Observable.interval(1L, TimeUnit.SECONDS);
        Intrinsics.checkExpressionValueIsNotNull(interval, "interval(1, SECONDS)");
        return interval;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes the interval so it stops ticking once the ViewModel is discarded.
        this.disposables.clear();
    }
}
