/*
 * Keeps a ticking countdown to a fixed expiration date and exposes it as LiveData. The constructor
 * subscribes a one-second ticker, and on subscribe and on every tick updateCountdown asks
 * CountdownParser for the time left. It publishes that value while the countdown is in progress.
 * Otherwise it publishes all zeros and disposes the shared CompositeDisposable, which stops the
 * ticker. onCleared disposes the same composite if the countdown has not finished.
 */
package com.drabenex.preguntados.classic.tournament.presentation.countdown;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.classic.tournament.extensions.RxExtensionsKt;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.joda.time.DateTime;

public final class CountdownViewModel extends ViewModel {
    private final DateTime expirationDate;
    private final CountdownParser countdownParser;

    public CountdownViewModel(DateTime expirationDate, CountdownParser countdownParser) {
        this.expirationDate = expirationDate;
        this.countdownParser = countdownParser;
        countdownMutable = new MutableLiveData<>();
        composite = new CompositeDisposable();
        countdownDate = expirationDate;
        // updateCountdown can run as soon as the subscription starts, through doOnSubscribe, so
        // countdownMutable, composite and countdownDate are assigned above first. The first value
        // then appears without waiting for the first one-second tick.
        Observable<Long> countdownStream = RxExtensionsKt.onDefaultSchedulers(this.createTicker())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public final void accept(Disposable subscription) {
                        updateCountdown();
                    }
                });

        // Only TickObserver is supplied: onError and onComplete keep their defaults. The
        // subscription joins composite so it ends with this ViewModel.
        final TickObserver tickObserver = new TickObserver();
        DisposableKt.addTo(countdownStream.subscribe(tick -> tickObserver.invoke(tick)), composite);
    }

    private Observable<Long> createTicker() {
        return Observable.interval(1L, TimeUnit.SECONDS);
    }

    /**
     * Each call recomputes the gap from the clock's current time, so a late tick still shows the
     * correct remaining time.
     */
    private final void updateCountdown() {
        Countdown countdown = countdownParser.convertFrom(countdownDate);
        if (countdown.isInProgress()) {
            countdownMutable.setValue(countdown);
        } else {
            // Publishes zeros rather than the parser's result once the countdown is no longer in
            // progress. Disposing composite cancels the ticker, so this branch is the last update.
            countdownMutable.setValue(new Countdown(0, 0, 0, 0));
            composite.dispose();
        }
    }

    public final LiveData<Countdown> getCountdown() {
        return countdownMutable;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        composite.dispose();
    }

    // Refreshes the countdown on every tick.
    private final class TickObserver implements Function1<Long, Unit> {
        @Override
        public Unit invoke(Long tick) {
            updateCountdown();
            return Unit.INSTANCE;
        }
    }

    private DateTime countdownDate;
    private final MutableLiveData<Countdown> countdownMutable;
    private final CompositeDisposable composite;

}
