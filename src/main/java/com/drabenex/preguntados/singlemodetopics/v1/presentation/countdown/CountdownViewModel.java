/*
 * Publishes a ticking countdown to a given expiration date. updateExpirationDate stores the date
 * and starts a one-second interval. The subscription itself and every tick recompute the countdown
 * through the parser and post it to a LiveData. When the countdown is no longer in progress, zeros
 * are posted and the timer stops; onCleared also stops it.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.countdown;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.utils.RXUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public final class CountdownViewModel extends ViewModel {

    /**
     * Unset until updateExpirationDate runs, and updateCountdown throws if called before that. The
     * timer never triggers this, because it is started only after the date is stored.
     */
    private DateTime expirationDate;
    /**
     * Holds at most the current interval subscription. clear disposes it but keeps the container
     * usable, so a later updateExpirationDate can add a new one.
     */
    private final CompositeDisposable disposables;
    private final MutableLiveData<Countdown> countdown;
    private final CountdownParser countdownParser;

    private final void subscribeToCountdown() {
        Disposable disposable = Observable.interval(1L, TimeUnit.SECONDS).compose(RXUtils.applySchedulers())
                .doOnSubscribe(new SubscribeStartAction<>(this))
                .subscribe(new IntervalTickConsumer(this));
        this.disposables.add(disposable);
    }

    final void updateCountdown() {
        CountdownParser parser = this.countdownParser;
        DateTime expiration = this.expirationDate;
        if (expiration == null) {
            Intrinsics.throwUninitializedPropertyAccessException("expirationDate");
            throw null;
        }

        Countdown countdown = parser.convertFrom(expiration);
        if (countdown.isInProgress()) {
            this.countdown.setValue(countdown);
        } else {
            this.countdown.setValue(new Countdown(0, 0, 0, 0));
            // Disposing from inside the tick stops further ticks, so zeros stay the last value
            // until a new date is set.
            this.disposables.clear();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.disposables.clear();
    }

    @NotNull
    public final LiveData<Countdown> getCountdown() {
        return (LiveData<Countdown>) this.countdown;
    }

    public final void updateExpirationDate(@NotNull DateTime expirationDate) {
        Intrinsics.checkParameterIsNotNull(expirationDate, "expirationDate");
        this.expirationDate = expirationDate;
        // Stopping the old timer first means only one interval runs when the date changes.
        this.disposables.clear();
        this.subscribeToCountdown();
    }

    public CountdownViewModel(@NotNull CountdownParser countdownParser) {
        Intrinsics.checkParameterIsNotNull(countdownParser, "countdownParser");
        this.countdownParser = countdownParser;
        this.disposables = new CompositeDisposable();
        this.countdown = new MutableLiveData<>();
    }

    // Shows the countdown at once on subscription, before the first tick a second later.
    static final class SubscribeStartAction<T> implements Consumer<T> {
        private final CountdownViewModel viewModel;

        SubscribeStartAction(CountdownViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void accept(T it) {
            viewModel.updateCountdown();
        }
    }

    static final class IntervalTickConsumer implements Consumer<Long> {
        private final CountdownViewModel viewModel;

        IntervalTickConsumer(CountdownViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void accept(Long tick) {
            viewModel.updateCountdown();
        }
    }
}
