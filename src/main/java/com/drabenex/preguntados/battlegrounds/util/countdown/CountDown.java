/*
 * Drives a GenericCountDownTimer.Listener with Android's CountDownTimer, keeping at most one
 * running timer in the field.
 */
package com.drabenex.preguntados.battlegrounds.util.countdown;

import android.os.CountDownTimer;

public class CountDown implements GenericCountDownTimer {

    private CountDownTimer timer;

    @Override
    public void startTimer(long timeInMillis, long step, Listener listener) {
        // Any running timer is cancelled before the field is replaced.
        cancel();
        timer = new ListenerCountDownTimer(this, timeInMillis, step, listener);
        timer.start();
    }

    @Override
    public void cancel() {
        // Before the first start the field is null, so cancel is then a no-op.
        if (timer != null)
            timer.cancel();
    }

}
