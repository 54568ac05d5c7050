/*
 * Turns a TimerListener into a countdown listener attached to the lives countdown: tick goes to
 * onTick, finish to onFinish, and cancel to onReset. The map keeps each wrapper under its
 * listener, so removeListener can detach the exact object that was attached.
 */
package com.drabenex.preguntados.ui.timer;

import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;
import com.drabenex.preguntados.utils.timer.TimerListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The countdown to the user's next life, told to its listeners: each tick, its end, and its reset
 * when the lives changed before the end.
 */
public class LivesTimer {

    private final LivesSingleCountdown countdown;
    /**
     * Keyed by listener equality; adding the same listener again replaces its entry, so
     * removeListener then detaches only the newest wrapper.
     */
    private final Map<TimerListener, SingleCountdownTimer.OnCountdownListener> listeners = new HashMap<>();

    public LivesTimer(LivesSingleCountdown countdown) {
        this.countdown = countdown;
    }

    public void addListener(final TimerListener listener) {
        SingleCountdownTimer.OnCountdownListener countdownListener = new SingleCountdownTimer.OnCountdownListener() {
            @Override
            public void onTimerTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onTimerFinished() {
                listener.onFinish();
            }

            @Override
            public void onTimerCanceled() {
                // A cancelled countdown reaches listeners as a reset, not as a finish.
                listener.onReset();
            }
        };
        listeners.put(listener, countdownListener);
        countdown.attachOnUpdateListener(countdownListener);
    }

    public void removeListener(TimerListener listener) {
        SingleCountdownTimer.OnCountdownListener countdownListener = listeners.remove(listener);
        // Removing a listener that was never added does nothing.
        if (countdownListener != null) {
            countdown.removeListener(countdownListener);
        }
    }
}
