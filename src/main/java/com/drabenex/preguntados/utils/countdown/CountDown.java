package com.drabenex.preguntados.utils.countdown;

import android.os.CountDownTimer;

public class CountDown implements GenericCountDownTimer {

    private CountDownTimer countDownTimer;

    public CountDown() {
    }

    @Override
    public void cancel() {
        // Does nothing before the first startTimer, since no timer exists yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void startTimer(long timeMillis, long tickMillis, final Listener listener) {
        // Any running timer is cancelled before the reference is replaced. The listener is used
        // from the timer callbacks, so it must be non-null.
        cancel();
        countDownTimer = new CountDownTimer(timeMillis, tickMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTimerTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onTimerFinished();
            }
        };
        countDownTimer.start();
    }
}
