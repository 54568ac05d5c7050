/*
 * Drives the stack challenge countdown. onViewReady loads the challenge from the repository and
 * either starts a timer toward its finish date or, if that date has passed, asks the view to
 * refresh at once. Timer ticks and the finish come back through a listener that updates the view
 * only while it is active, and the finish also clears the repository. onPause disposes the pending
 * lookup and cancels the timer, so each resume starts a fresh lookup and timer.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress.countdown;

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge;
import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownTextViewModel;
import com.drabenex.preguntados.ui.countdown.viewmodel.CountdownViewModelFactory;
import com.drabenex.preguntados.utils.RXUtils;
import com.drabenex.preguntados.utils.countdown.GenericCountDownTimer;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.time.clock.Clock;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.joda.time.DateTime;

public final class StackChallengeCountdownPresenter implements StackChallengeCountdownContract.Presenter {

    private final CompositeDisposable compositeDisposable;
    private final GenericCountDownTimer countDown;
    private final CountdownViewModelFactory countdownTextViewModelFactory;
    private final Clock clock;
    private final ExceptionLogger logger;
    /**
     * Package-private so the timer listener and its actions can reach the repository and the view
     * directly.
     */
    final StackChallengeRepository stackChallengeRepository;
    final StackChallengeCountdownContract.View view;

    public StackChallengeCountdownPresenter(StackChallengeCountdownContract.View view, Clock clock, GenericCountDownTimer countDown, CountdownViewModelFactory countdownTextViewModelFactory, StackChallengeRepository stackChallengeRepository, ExceptionLogger logger) {
        this.view = view;
        this.clock = clock;
        this.countDown = countDown;
        this.countdownTextViewModelFactory = countdownTextViewModelFactory;
        this.stackChallengeRepository = stackChallengeRepository;
        this.logger = logger;
        this.compositeDisposable = new CompositeDisposable();
    }

    private final void logError(Throwable throwable) {
        this.logger.log(throwable);
    }

    private final long millisUntil(DateTime dateTime) {
        // Example: a finish date 5 s after the clock's current time gives 5000, which becomes the
        // timer's total duration.
        return dateTime.getMillis() - now().getMillis();
    }

    private final DateTime now() {
        return this.clock.getCurrentDateTime();
    }

    // Starts the countdown if the finish date is still ahead, otherwise refreshes the view
    private final void scheduleCountdown(DateTime dateTime) {
        // A finish date equal to now is not before it, so it counts as passed and triggers a
        // refresh instead of a zero-length timer.
        if (now().isBefore(dateTime)) {
            startCountDown(dateTime);
        } else {
            refreshView();
        }
    }

    private final void startCountDown(DateTime dateTime) {
        // Ticks every 500 ms, with a new listener for each start.
        this.countDown.startTimer(millisUntil(dateTime), 500L, createTimerListener());
    }

    final CountdownTextViewModel createCountdownTextViewModel(long remainingMilliseconds) {
        return this.countdownTextViewModelFactory.createRunningCountdownTextViewModel(remainingMilliseconds);
    }

    final void doIfViewIsActive(Function0<Unit> action) {
        if (this.view.isActive()) {
            action.invoke();
        }
    }

    public void onPause() {
        // clear disposes the pending lookups but keeps the container usable, so onViewReady can
        // add to it again after a pause.
        this.compositeDisposable.clear();
        this.countDown.cancel();
    }

    public void onViewReady() {
        // The lookup is a Maybe: a found challenge schedules the countdown, an error is only
        // logged, and an empty result does nothing.
        this.compositeDisposable.add(this.stackChallengeRepository.find().compose(RXUtils.applyMaybeSchedulers()).subscribe(new Consumer<StackChallenge>() {
            public final void accept(StackChallenge stackChallenge) {
                scheduleCountdown(stackChallenge.getFinishDate());
            }
        }, new Consumer<Throwable>() {
            public final void accept(Throwable throwable) {
                logError(throwable);
            }
        }, StackChallengeCountdownPresenter$EmptyAction.INSTANCE));
    }

    final void refreshView() {
        this.view.refreshView();
    }

    private final StackChallengeCountdownPresenter$TimerListener createTimerListener() {
        return new StackChallengeCountdownPresenter$TimerListener(this);
    }
}
