/*
 * Contract for a timer started with a total and a tick duration that reports ticks and completion
 * to a Listener.
 */
package com.drabenex.preguntados.utils.countdown;

public interface GenericCountDownTimer {

    void cancel();

    void startTimer(long time, long tick, Listener listener);

    interface Listener{

        void onTimerTick(long millisUntilFinished);

        void onTimerFinished();
    }
}
