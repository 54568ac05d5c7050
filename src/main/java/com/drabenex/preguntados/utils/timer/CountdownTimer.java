package com.drabenex.preguntados.utils.timer;

import android.os.CountDownTimer;

/**
 * Written from its caller (single mode's mission widget): counts a duration down in steps and
 * tells its listener; a new start or cancel stops the running count.
 */
public final class CountdownTimer {

    private TimerListener listener;
    private CountDownTimer timer;

    public void setListener(TimerListener listener) {
        this.listener = listener;
    }

    public void start(long durationInMillis, long intervalInMillis) {
        cancel();
        timer = new CountDownTimer(durationInMillis, intervalInMillis) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        }.start();
    }

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
