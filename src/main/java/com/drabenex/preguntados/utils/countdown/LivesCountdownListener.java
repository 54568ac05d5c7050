package com.drabenex.preguntados.utils.countdown;

/**
 * Follows the countdown to the user's next life.
 */
public interface LivesCountdownListener {

    /**
     * The lives changed before the countdown ended (the countdown was cancelled).
     */
    void onLivesUpdated();

    void onCountdownFinished();

    void onTick(long milis);
}
