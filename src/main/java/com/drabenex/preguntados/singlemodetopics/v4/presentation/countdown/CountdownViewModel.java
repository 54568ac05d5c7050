/*
 * Publishes a countdown toward an expiration date as LiveData, refreshed once per second.
 * updateExpirationDate stores the date and restarts an interval stream; each tick, plus one extra
 * at subscription, recomputes the remaining seconds through the parser. Every subscription is held
 * in one CompositeDisposable, which is cleared on a new date, on expiry and when the view model is
 * cleared, so at most one interval runs at a time.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.utils.RXUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;

import org.joda.time.DateTime;

public final class CountdownViewModel extends ViewModel {
    private final CompositeDisposable composite;
    private final MutableLiveData<Countdown> countdownMutable;
    private final CountdownParser countdownParser;
    /**
     * Null until updateExpirationDate is first called. updateCountdown reads it, so ticking is
     * only started from that method.
     */
    private DateTime expirationDate;

    public CountdownViewModel(CountdownParser countdownParser) {
        this.countdownParser = countdownParser;
        this.composite = new CompositeDisposable();
        this.countdownMutable = new MutableLiveData<>();
    }

    /**
     * The interval first emits after one second, so the subscribe-time update fills the clock
     * immediately instead of leaving it empty for CompositeDisposable second.
     */
    private final void startCountdown() {
        Disposable subscribe = Observable.interval(1L, TimeUnit.SECONDS).compose(RXUtils.applySchedulers()).doOnSubscribe(new Consumer<Disposable>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Disposable disposable) {
                CountdownViewModel.this.updateCountdown();
            }
        }).subscribe(new Consumer<Long>() {
            @Override // io.reactivex.functions.Consumer
            public final void accept(Long tick) {
                CountdownViewModel.this.updateCountdown();
            }
        });
        this.composite.add(subscribe);
    }

    private final void updateCountdown() {
        CountdownParser countdownParser = this.countdownParser;
        DateTime dateTime = this.expirationDate;
        Countdown convertFrom = countdownParser.convertFrom(dateTime);
        // Once the countdown is no longer in progress, a zero countdown is published in place of
        // the parsed value; for example, an expiration 3 seconds past shows 0 rather than -3.
        // Clearing the composite then disposes the interval, so ticking stops until a new date
        // arrives.
        if (convertFrom.isInProgress()) {
            this.countdownMutable.setValue(convertFrom);
        } else {
            this.countdownMutable.setValue(new Countdown(0L));
            this.composite.clear();
        }
    }

    public final LiveData<Countdown> getCountdown() {
        return this.countdownMutable;
    }

    @Override // androidx.lifecycle.ViewModel
    protected void onCleared() {
        super.onCleared();
        this.composite.clear();
    }

    public final void updateExpirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
        // Disposing the previous interval first keeps two streams from both writing the LiveData
        // after the date changes.
        this.composite.clear();
        startCountdown();
    }
}
