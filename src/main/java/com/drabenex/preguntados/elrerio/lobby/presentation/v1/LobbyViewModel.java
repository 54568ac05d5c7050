/*
 * Drives the lobby screen by following the configuration stream and publishing, through LiveData,
 * the available attempts, the play-button state, a loading flag, an error flag and a formatted
 * countdown to the next attempt. Each configuration initializes the clock, updates the attempt
 * state and, when a reset time exists, starts the countdown timer from that clock's current time.
 * Timer ticks are formatted into text, and a finished countdown refreshes the configuration, as
 * onLobbyVisible also does. All subscriptions go into one CompositeDisposable, which is disposed
 * when the view model is cleared.
 */
package com.drabenex.preguntados.elrerio.lobby.presentation.v1;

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
import com.drabenex.preguntados.elrerio.lobby.presentation.NextAttemptTimerFormatter;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.drabenex.preguntados.time.Time;

import org.joda.time.DateTime;

public final class LobbyViewModel extends ViewModel {

  private final ConfigurationService configurationService;
  private final NextAttemptTimerFormatter nextAttemptTimerFormatter;
  private final ClockInitializer clockInitializer;
  private final CountdownTimer countdownTimer;
  private final CompositeDisposable subscriptions;
  /**
   * Each value is kept in a private MutableLiveData and exposed as a read-only LiveData that
   * points at the same object, so only this class can write it.
   */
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
  private final MutableLiveData<Boolean> mutableIsAConfigurationError;
  private final LiveData<Boolean> isAConfigurationError;
  /**
   * Set from each received configuration and read by startNextAttemptCountdown; it stays null
   * until the first configuration arrives.
   */
  private Clock clock;

  public final LiveData<Integer> getAvailableAttempts() {
    return this.availableAttempts;
  }

  public final LiveData<Boolean> getLoading() {
    return this.loading;
  }

  public final LiveData<String> getNextAttemptTimer() {
    return this.nextAttemptTimer;
  }

  public final LiveData<Boolean> getShowNextAttemptTimer() {
    return this.showNextAttemptTimer;
  }

  public final LiveData<Boolean> isAConfigurationError() {
    return this.isAConfigurationError;
  }

  public final LiveData<Boolean> isPlayButtonEnabled() {
    return this.isPlayButtonEnabled;
  }

  public LobbyViewModel(
      ConfigurationService configurationService,
      NextAttemptTimerFormatter nextAttemptTimerFormatter,
      ClockInitializer clockInitializer,
      CountdownTimer countdownTimer) {
    super();
    this.configurationService = configurationService;
    this.nextAttemptTimerFormatter = nextAttemptTimerFormatter;
    this.clockInitializer = clockInitializer;
    this.countdownTimer = countdownTimer;
    mutableLoading = new MutableLiveData<>();
    loading = mutableLoading;
    mutableAvailableAttempts = new MutableLiveData<>();
    availableAttempts = mutableAvailableAttempts;
    mutableShowNextAttemptTimer = new MutableLiveData<>();
    showNextAttemptTimer = mutableShowNextAttemptTimer;
    mutableNextAttemptTimer = new MutableLiveData<>();
    nextAttemptTimer = mutableNextAttemptTimer;
    mutableIsPlayButtonEnabled = new MutableLiveData<>();
    isPlayButtonEnabled = mutableIsPlayButtonEnabled;
    // Only this flag starts with a value (false). The others hold nothing until they are first
    // set, so observers get no callback for them before then.
    mutableIsAConfigurationError = new MutableLiveData<>(Boolean.valueOf(false));
    isAConfigurationError = mutableIsAConfigurationError;
    subscriptions = new CompositeDisposable();
    // Both subscriptions start in the constructor, so observers can receive values as soon as the
    // view model exists.
    loadConfiguration();
    observeSecondsLeft();
  }

  /**
   * Hides the timer, disables play and clears loading before raising the error flag; nothing in
   * this class sets the flag back to false.
   */
  private final void showConfigurationError() {
    setShowNextAttemptTimer(false);
    setPlayButtonEnabled(false);
    setLoading(false);
    mutableIsAConfigurationError.setValue(Boolean.valueOf(true));
  }

  private final void refreshConfiguration() {
    // Loading is set on subscribe and cleared in doFinally, which runs after completion, after an
    // error or on disposal.
    Disposable subscription =
        SchedulerExtensionsKt.onDefaultSchedulers(configurationService.refresh())
            .doOnSubscribe(
                new Consumer<Disposable>() {
                  @Override
                  public final void accept(Disposable disposable) {
                    setLoading(true);
                  }
                })
            .doFinally(
                new Action() {
                  @Override
                  public final void run() {
                    setLoading(false);
                  }
                })
            .doOnError(
                new Consumer<Throwable>() {
                  @Override
                  public final void accept(Throwable throwable) {
                    showConfigurationError();
                  }
                })
            .onErrorComplete()
            .subscribe();
    // Adding the subscription lets onCleared dispose any refresh still in flight.
    subscriptions.add(subscription);
  }

  private final void loadConfiguration() {
    Disposable subscription =
        SchedulerExtensionsKt.onDefaultSchedulers(configurationService.getConfiguration())
            .doOnNext(
                new Consumer<Configuration>() {
                  @Override
                  public final void accept(Configuration configuration) {
                    clockInitializer.invoke(configuration.getClock());
                  }
                })
            .doOnSubscribe(
                new Consumer<Disposable>() {
                  @Override
                  public final void accept(Disposable disposable) {
                    // Until a configuration arrives, the timer stays hidden and play stays
                    // disabled.
                    setShowNextAttemptTimer(false);
                    setPlayButtonEnabled(false);
                  }
                })
            .subscribe(
                new Consumer<Configuration>() {
                  @Override
                  public final void accept(Configuration configuration) {
                    // The clock must be stored before startCountdownIfNeeded runs, because
                    // startNextAttemptCountdown reads this field.
                    clock = configuration.getClock();
                    updateAttempts(configuration.getAttempts());
                    startCountdownIfNeeded(configuration.getAttempts().getResetTime());
                  }
                });
    subscriptions.add(subscription);
  }

  private final void observeSecondsLeft() {
    Disposable subscription =
        SchedulerExtensionsKt.onDefaultSchedulers(countdownTimer.getSecondsLeft())
            .subscribe(
                new Consumer<CountdownData>() {
                  @Override
                  public final void accept(CountdownData data) {
                    // Every tick updates the text, including the last one, before a finished
                    // countdown requests a refresh.
                    setNextAttemptTimer(data.getSecondsLeft());
                    if (data.isFinished()) {
                      // The refresh shows the loading flag while it runs and switches to the error
                      // state if it fails.
                      refreshConfiguration();
                    }
                  }
                });
    subscriptions.add(subscription);
  }

  @Override
  protected void onCleared() {
    subscriptions.dispose();
  }

  public final void onLobbyVisible() {
    // Each time the lobby becomes visible the configuration is refreshed, with the same loading
    // and error handling as a finished countdown.
    refreshConfiguration();
  }

  private final void updateAttempts(AttemptsConfiguration attemptsConfiguration) {
    setAvailableAttempts(attemptsConfiguration.getAvailable());
    // The timer is shown exactly when a reset time exists, and play is enabled only for a positive
    // count. For example, 0 available with a reset time shows the timer and disables play, while 2
    // available with no reset time hides the timer and enables play.
    boolean showTimer = attemptsConfiguration.getResetTime() != null;
    setShowNextAttemptTimer(showTimer);
    setPlayButtonEnabled(attemptsConfiguration.getAvailable() > 0);
  }

  private final void setShowNextAttemptTimer(boolean visible) {
    mutableShowNextAttemptTimer.setValue(Boolean.valueOf(visible));
  }

  private final void setAvailableAttempts(int availableAttempts) {
    mutableAvailableAttempts.setValue(Integer.valueOf(availableAttempts));
  }

  private final void setLoading(boolean visible) {
    mutableLoading.setValue(Boolean.valueOf(visible));
  }

  private final void setPlayButtonEnabled(boolean isPlayButtonEnabled) {
    mutableIsPlayButtonEnabled.setValue(Boolean.valueOf(isPlayButtonEnabled));
  }

  private final void setNextAttemptTimer(int secondsLeft) {
    mutableNextAttemptTimer.setValue(nextAttemptTimerFormatter.invoke(secondsLeft));
  }

  private final void startNextAttemptCountdown(DateTime dateTime) {
    CountdownTimer countdownTimer = this.countdownTimer;
    Clock clock = this.clock;
    // Uses the configured clock rather than the device time. With now at 1,000,000 ms and the
    // reset at 1,060,000 ms, the timer is started over a 60,000 ms span.
    Time now = clock.now();
    long from = now.getTimeInMillis();
    long to = dateTime.getMillis();
    countdownTimer.start(from, to);
  }

  private final void startCountdownIfNeeded(DateTime dateTime) {
    // With no reset time there is no countdown, which matches the hidden timer set in
    // updateAttempts.
    if (dateTime == null) {
      return;
    }

    startNextAttemptCountdown(dateTime);
  }

  public LobbyViewModel(
      ConfigurationService configurationService,
      NextAttemptTimerFormatter nextAttemptTimerFormatter,
      ClockInitializer clockInitializer,
      CountdownTimer countdownTimer,
      int mask,
      DefaultConstructorMarker marker) {
    // Bit 8 of mask refers to the countdownTimer argument. When it is set, a new CountdownTimer
    // replaces the value passed in, which is how the factory can pass null.
    this(
        configurationService,
        nextAttemptTimerFormatter,
        clockInitializer,
        ((mask & 8) != 0) ? new CountdownTimer() : countdownTimer);
  }
}
