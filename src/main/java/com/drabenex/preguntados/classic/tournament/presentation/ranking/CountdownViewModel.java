/*
 * Drives a countdown: the constructor starts a one-second Rx interval whose subscription and every
 * tick call updateCountdown, which parses currentDate into a CountdownState through
 * CountdownParser and hands it to the holder exposed by getCountdown. The subscription is added to
 * disposables, which updateCountdown and onCleared both use.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.w;

import com.drabenex.preguntados.classic.tournament.extensions.RxExtensions;
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownParser;
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownState;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public final class CountdownViewModel extends ViewModel {

    private final DateTime expirationDate;
    private final CountdownParser countdownParser;
    private DateTime currentDate;
    private final w<CountdownState> countdown = new w<CountdownState>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public CountdownViewModel(DateTime expirationDate, CountdownParser countdownParser) {
        this.expirationDate = expirationDate;
        this.countdownParser = countdownParser;
        // currentDate starts at expirationDate, and no other line in this class assigns it, so
        // every tick parses the same date.
        this.currentDate = this.expirationDate;
        // doOnSubscribe makes the first state appear at subscription time instead of one second
        // later.
        Observable<Long> ticks = RxExtensions.applySchedulers(startCountdown())
                .doOnSubscribe(__ -> updateCountdown());
        DisposableKt.addTo(ticks.subscribe(__ -> updateCountdown()), disposables);
    }

    public LiveData<CountdownState> getCountdown() {
        return countdown;
    }

    // Publishes the remaining time; once it has run out, publishes zero and stops the timer.
    private void updateCountdown() {
        CountdownState state = countdownParser.parse(currentDate);
        if (state.hasTimeLeft()) {
            this.countdown.b(state);
        } else {
            // Observers get an explicit all-zero state rather than the parsed one.
            this.countdown.b(new CountdownState(0, 0, 0, 0));
            this.disposables.a();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.a();
    }

    private Observable<Long> startCountdown() {
        // The emitted counts 0, 1, 2… are ignored, so the interval serves only as a clock.
        Observable<Long> timer = Observable.interval(1, TimeUnit.SECONDS);
        return timer;
    }
}
