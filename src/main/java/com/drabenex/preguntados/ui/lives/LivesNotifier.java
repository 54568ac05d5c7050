/*
 * Wraps each lives countdown listener in the countdown's own timer listener and attaches that
 * wrapper to the countdown. The map remembers which wrapper belongs to which listener, so
 * removeListener can detach the very object that was attached. A listener stays attached until it
 * is passed to removeListener.
 */
package com.drabenex.preguntados.ui.lives;

import com.drabenex.preguntados.ui.livescountdown.LivesSingleCountdown;
import com.drabenex.preguntados.utils.countdown.LivesCountdownListener;
import com.drabenex.preguntados.utils.countdown.SingleCountdownTimer;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells its listeners about the lives countdown: each tick, its end, and lives that changed
 * before it ended.
 */
public class LivesNotifier {

    private final LivesSingleCountdown countdown;
    /**
     * Keyed by the caller's listener. Adding the same listener again keeps only the newer wrapper
     * here, so a later removeListener detaches only that one.
     */
    private final Map<LivesCountdownListener, SingleCountdownTimer.OnCountdownListener> listeners = new HashMap<>();

    public LivesNotifier(LivesSingleCountdown countdown) {
        this.countdown = countdown;
    }

    public void addListener(final LivesCountdownListener listener) {
        SingleCountdownTimer.OnCountdownListener countdownListener = new SingleCountdownTimer.OnCountdownListener() {
            @Override
            public void onTimerTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onTimerFinished() {
                listener.onCountdownFinished();
            }

            // A canceled timer reaches the listener as a lives update, not as a finish.
            @Override
            public void onTimerCanceled() {
                listener.onLivesUpdated();
            }
        };
        listeners.put(listener, countdownListener);
        countdown.attachOnUpdateListener(countdownListener);
    }

    public void removeListener(LivesCountdownListener listener) {
        // remove returns null for a listener that was never added or was already removed; nothing
        // is detached then.
        SingleCountdownTimer.OnCountdownListener countdownListener = listeners.remove(listener);
        if (countdownListener != null) {
            countdown.removeListener(countdownListener);
        }
    }
}
