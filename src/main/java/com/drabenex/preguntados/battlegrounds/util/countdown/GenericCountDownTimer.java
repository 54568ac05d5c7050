/*
 * Contract for a restartable countdown that reports each tick's remaining time and a final finish
 * signal to a Listener.
 */
package com.drabenex.preguntados.battlegrounds.util.countdown;

public interface GenericCountDownTimer {
    void startTimer(long timeInMillis, long step, GenericCountDownTimer.Listener listener);

    void cancel();

    interface Listener {
        void onTimerTick(long leftTime);

        void onTimerFinished();
    }
}
