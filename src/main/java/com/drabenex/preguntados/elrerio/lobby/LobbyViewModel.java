/*
 * Screen state for the lobby: the remaining attempts, whether a next-attempt countdown is shown
 * with its formatted text, whether play is enabled, a loading flag and a one-shot signal to open
 * the room. Construction subscribes to the configuration stream and to the countdown ticks. A
 * configuration stores its clock, publishes the attempts and, when it carries a reset time, starts
 * the countdown from that clock's current time. When the countdown reports that it has finished, a
 * configuration refresh is triggered, and showing the lobby triggers one as well. All
 * subscriptions share one CompositeDisposable that is disposed in onCleared.
 */
package com.drabenex.preguntados.elrerio.lobby;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.elrerio.common.core.domain.clock.Clock;
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.AttemptsConfiguration;
import com.drabenex.preguntados.elrerio.common.core.domain.configuration.Configuration;
import com.drabenex.preguntados.elrerio.common.infrastructure.clock.ClockInitializer;
import com.drabenex.preguntados.elrerio.common.infrastructure.configuration.ConfigurationService;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownData;
import com.drabenex.preguntados.elrerio.common.presentation.countdown.CountdownTimer;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

public final class LobbyViewModel extends ViewModel {
    private final ConfigurationService configurationService;
    private final NextAttemptTimerFormatter nextAttemptTimerFormatter;
    private final ClockInitializer clockInitializer;
    private final CountdownTimer countdownTimer;
    private final MutableLiveData<Boolean> mutableLoading;
    private final LiveData<Boolean> loading;
    private final MutableLiveData<Integer> mutableAvailableAttempts;
    private final LiveData<Integer> availableAttempts;
    private final MutableLiveData<Boolean> mutableShowNextAttemptTimer;
    private final LiveData<Boolean> showNextAttemptTimer;
    private final MutableLiveData<String> mutableNextAttemptTimer;
    private final LiveData<String> nextAttemptTimer;
    private final MutableLiveData<Boolean> mutableIsPlayButtonEnabled;
    private final LiveData<Boolean> isPlayButtonEnabled;
    private final CompositeDisposable subscriptions;
    private final MutableLiveData<Unit> mutableShowRoom = new MutableLiveData<>();
    private final LiveData<Unit> showRoom = mutableShowRoom;
    /**
     * Set from the latest configuration and read by startCountdown, so it must be assigned before
     * any countdown starts.
     */
    private Clock clock;


    public LobbyViewModel(@NotNull ConfigurationService configurationService, @NotNull NextAttemptTimerFormatter nextAttemptTimerFormatter, @NotNull ClockInitializer clockInitializer, @NotNull CountdownTimer countdownTimer) {
        super();
        this.configurationService = configurationService;
        this.nextAttemptTimerFormatter = nextAttemptTimerFormatter;
        this.clockInitializer = clockInitializer;
        this.countdownTimer = countdownTimer;
        this.mutableLoading = new MutableLiveData<>();
        this.loading = this.mutableLoading;
        this.mutableAvailableAttempts = new MutableLiveData<>();
        this.availableAttempts = this.mutableAvailableAttempts;
        this.mutableShowNextAttemptTimer = new MutableLiveData<>();
        this.showNextAttemptTimer = this.mutableShowNextAttemptTimer;
        this.mutableNextAttemptTimer = new MutableLiveData<>();
        this.nextAttemptTimer = this.mutableNextAttemptTimer;
        this.mutableIsPlayButtonEnabled = new MutableLiveData<>();
        this.isPlayButtonEnabled = this.mutableIsPlayButtonEnabled;
        this.subscriptions = new CompositeDisposable();
        // These two calls must stay last: their callbacks write to the LiveData fields and add to
        // subscriptions, and both must already exist.
        this.loadConfiguration();
        this.observeCountdown();
    }

    // Applies the default countdown timer when flagged in the mask.
    public LobbyViewModel(ConfigurationService configurationService, NextAttemptTimerFormatter nextAttemptTimerFormatter, ClockInitializer clockInitializer, CountdownTimer countdownTimer, int mask, DefaultConstructorMarker marker) {
        // Bit 8 marks the fourth parameter as defaulted, so a new CountdownTimer replaces whatever
        // was passed; the factory passes null with mask 8.
        this(configurationService, nextAttemptTimerFormatter, clockInitializer, (mask & 8) != 0 ? new CountdownTimer() : countdownTimer);
    }

    @NotNull
    public final LiveData<Integer> getAvailableAttempts() {
        return this.availableAttempts;
    }

    @NotNull
    public final LiveData<Boolean> getLoading() {
        return this.loading;
    }

    @NotNull
    public final LiveData<String> getNextAttemptTimer() {
        return this.nextAttemptTimer;
    }

    @NotNull
    public final LiveData<Boolean> getShowNextAttemptTimer() {
        return this.showNextAttemptTimer;
    }

    @NotNull
    public final LiveData<Boolean> isPlayButtonEnabled() {
        return this.isPlayButtonEnabled;
    }

    /**
     * Emits once for each play click; the lobby screen opens the room on it.
     */
    @NotNull
    public final LiveData<Unit> getShowRoom() {
        return this.showRoom;
    }

    public final void onPlayNowClicked() {
        // Emits a single Unit value each time the play button is clicked; the value carries no
        // data.
        this.mutableShowRoom.setValue(Unit.INSTANCE);
    }

    public final void onLobbyVisible() {
        this.refreshConfiguration();
    }

    private final void refreshConfiguration() {
        // Loading turns on when the refresh is subscribed and turns off in doFinally, so it is
        // cleared on success, on error and on disposal.
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.configurationService.refresh()).doOnSubscribe(new Consumer<Disposable>() {
            public final void accept(Disposable it) {
                LobbyViewModel.this.setLoading(true);
            }
        }).doFinally(new Action() {
            public final void run() {
                LobbyViewModel.this.setLoading(false);
            }
        }).doOnError(new Consumer<Throwable>() {
            public final void accept(Throwable error) {
                Log.e(LobbyViewModel.this.getClass().getSimpleName(), "Error refreshing config", error);
            }
        }).onErrorComplete().subscribe();
        this.subscriptions.add(disposable);
    }

    private final void loadConfiguration() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.configurationService.getConfiguration()).doOnNext(new Consumer<Configuration>() {
            public final void accept(Configuration configuration) {
                // doOnNext runs before the subscriber below, so the clock is initialized before
                // this ViewModel stores it and uses it.
                clockInitializer.invoke(configuration.getClock());
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            public final void accept(Disposable it) {
                // Until the first configuration arrives, the timer stays hidden and play stays
                // disabled.
                LobbyViewModel.this.setShowNextAttemptTimer(false);
                LobbyViewModel.this.setPlayButtonEnabled(false);
            }
        }).subscribe(new Consumer<Configuration>() {
            public final void accept(Configuration configuration) {
                // The clock is stored before startNextAttemptTimerIfPresent runs, because
                // startCountdown reads it.
                clock = configuration.getClock();
                updateAttempts(configuration.getAttempts());
                startNextAttemptTimerIfPresent(configuration.getAttempts().getResetTime());
            }
        });
        this.subscriptions.add(disposable);
    }

    private final void observeCountdown() {
        Disposable disposable = SchedulerExtensionsKt.onDefaultSchedulers(this.countdownTimer.getSecondsLeft()).subscribe(new Consumer<CountdownData>() {
            public final void accept(CountdownData countdownData) {
                updateNextAttemptTimer(countdownData.getSecondsLeft());
                // Every tick updates the text. On the finishing tick a refresh is requested, which
                // fetches configuration again.
                if (countdownData.isFinished()) {
                    refreshConfiguration();
                }

            }
        });
        this.subscriptions.add(disposable);
    }

    private final void updateAttempts(AttemptsConfiguration attemptsConfiguration) {
        this.setAvailableAttempts(attemptsConfiguration.getAvailable());
        // Example: 0 attempts available with a reset time shows the timer and disables play; 2
        // attempts with no reset time hides the timer and enables play.
        this.setShowNextAttemptTimer(attemptsConfiguration.getResetTime() != null);
        this.setPlayButtonEnabled(attemptsConfiguration.getAvailable() > 0);
    }

    private final void startNextAttemptTimerIfPresent(DateTime resetTime) {
        if (resetTime != null) {
            this.startCountdown(resetTime);
        }

    }

    private final void updateNextAttemptTimer(int secondsLeft) {
        // The formatter turns the remaining seconds into mm:ss; for example, 125 seconds becomes
        // "02:05".
        this.mutableNextAttemptTimer.setValue(nextAttemptTimerFormatter.invoke(secondsLeft));
    }

    private final void setAvailableAttempts(int available) {
        this.mutableAvailableAttempts.setValue(available);
    }

    private final void setShowNextAttemptTimer(boolean show) {
        this.mutableShowNextAttemptTimer.setValue(show);
    }

    private final void setPlayButtonEnabled(boolean enabled) {
        this.mutableIsPlayButtonEnabled.setValue(enabled);
    }

    private final void setLoading(boolean isLoading) {
        // LiveData.setValue must be called on the main thread, as it is for each setter here.
        this.mutableLoading.setValue(isLoading);
    }

    private final void startCountdown(DateTime resetTime) {
        CountdownTimer timer = this.countdownTimer;
        Clock currentClock = this.clock;
        // The timer receives both the start and the end as epoch milliseconds, the current time
        // from the configuration's clock and the reset instant.
        timer.start(currentClock.now().getTimeInMillis(), resetTime.getMillis());
    }

    @Override
    protected void onCleared() {
        // Disposing stops configuration, refresh and countdown callbacks from writing to LiveData
        // after the ViewModel is gone.
        this.subscriptions.dispose();
        super.onCleared();
    }

}
