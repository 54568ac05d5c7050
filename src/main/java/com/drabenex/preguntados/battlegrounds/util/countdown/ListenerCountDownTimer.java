/*
 * Adapts Android's CountDownTimer callbacks to a GenericCountDownTimer.Listener: each tick
 * forwards the remaining milliseconds unchanged and finishing calls onTimerFinished. Duration and
 * interval go straight to the superclass.
 */
package com.drabenex.preguntados.battlegrounds.util.countdown;

import android.os.CountDownTimer;

class ListenerCountDownTimer extends CountDownTimer {

    final CountDown countDown;
    final GenericCountDownTimer.Listener listener;

    ListenerCountDownTimer(CountDown countDown, long timeInMillis, long step, GenericCountDownTimer.Listener listener) {
        super(timeInMillis, step);
        this.countDown = countDown;
        this.listener = listener;
    }

    @Override
    public void onTick(long leftTime) {
        listener.onTimerTick(leftTime);
    }

    @Override
    public void onFinish() {
        listener.onTimerFinished();
    }
}
