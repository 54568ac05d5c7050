package com.drabenex.preguntados.singlemodetopics.v3.presentation.countdown;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.Clock;
import com.drabenex.preguntados.utils.RXUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import org.joda.time.DateTime;
import org.joda.time.Period;
import org.joda.time.PeriodType;

/**
 * The topics v3 countdown to the summary's expiration (in no file; written from the summary's and
 * question screen's calls, as the v1 and v4 countdowns): once the expiration date is given, the
 * time left by the server clock is published every second until it runs out, then a finished
 * countdown.
 */
public final class CountdownViewModel extends ViewModel {

    private final Clock clock;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final MutableLiveData<Countdown> countdown = new MutableLiveData<>();
    private DateTime expirationDate;

    public CountdownViewModel(Clock clock) {
        this.clock = clock;
    }

    public LiveData<Countdown> getCountdown() {
        return countdown;
    }

    public void updateExpirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
        disposables.clear();
        disposables.add(Observable.interval(1L, TimeUnit.SECONDS).compose(RXUtils.applySchedulers())
                .doOnSubscribe(disposable -> updateCountdown())
                .subscribe(tick -> updateCountdown()));
    }

    private void updateCountdown() {
        Period period = new Period(clock.now(), expirationDate, PeriodType.dayTime());
        Countdown left = new Countdown(period.getDays(), period.getHours(), period.getMinutes(), period.getSeconds());
        if (left.isInProgress()) {
            countdown.setValue(left);
        } else {
            countdown.setValue(new Countdown(0, 0, 0, 0));
            disposables.clear();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposables.clear();
    }
}
