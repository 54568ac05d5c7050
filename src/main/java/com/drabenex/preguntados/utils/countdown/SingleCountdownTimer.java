/*
 * Runs one Android CountDownTimer at a time, forwarding ticks, finish and cancellation to an
 * optional OnCountdownListener and keeping a running flag. start cancels the previous timer,
 * creates a new one and starts it; finishing or cancel clears the flag.
 */
package com.drabenex.preguntados.utils.countdown;

import android.os.CountDownTimer;

import com.annimon.stream.Optional;

public class SingleCountdownTimer {

    private CountDownTimer countDownTimer;

    private Optional<OnCountdownListener> countdownListenerOptional;

    private boolean isRunning;

    public SingleCountdownTimer(){
        countdownListenerOptional = Optional.empty();
    }

    public final void createTimer(long miliseconds, long interval){
        countDownTimer = new CountDownTimer(miliseconds, interval) {

            @Override
            public void onTick(final long millisUntilFinished) {
                // The listener is read at each callback, so replacing it mid-run redirects later
                // events.
                countdownListenerOptional.ifPresent(onCountdownListener -> onCountdownListener.onTimerTick(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                isRunning = false;
                countdownListenerOptional.ifPresent(OnCountdownListener::onTimerFinished);
            }
        };
    }

    public void cancel(){
        // onTimerCanceled fires whenever a timer was ever created, even one that already finished,
        // so calling start after a finish also reports a cancel.
        if(countDownTimer != null){
            countDownTimer.cancel();
            isRunning = false;
            countdownListenerOptional.ifPresent(OnCountdownListener::onTimerCanceled);
        }
    }

    public boolean isRunning(){
        return isRunning;
    }

    public void setOnCountdownListener(OnCountdownListener listener){
        // Passing null removes the listener.
        countdownListenerOptional = Optional.ofNullable(listener);
    }

    public void start(long miliseconds, long interval){
        // A non-positive duration does nothing: any running timer continues and no callback fires.
        if(miliseconds > 0){
            cancel();
            createTimer(miliseconds, interval);
            countDownTimer.start();
            isRunning = true;
        }
    }

    public interface OnCountdownListener{
        void onTimerTick(long millisUntilFinished);

        void onTimerFinished();

        void onTimerCanceled();
    }
}
