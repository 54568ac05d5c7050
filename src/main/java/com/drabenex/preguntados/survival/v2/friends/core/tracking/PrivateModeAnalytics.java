package com.drabenex.preguntados.survival.v2.friends.core.tracking;

public interface PrivateModeAnalytics {

    /**
     * Reports a finished game with its outcome, the question number reached and the player's
     * position.
     */
    void trackGameFinished(FinishedStatus status, int questionNumber, int position);

    /**
     * Track a countdown
     */
    void trackCountdown();

    /**
     * Track a close room
     */
    void trackRoomClose(boolean empty, int maxPlayers);

    /**
     * Track click friends
     */
    void trackClickFriends();

    /**
     * Track send link
     */
    void trackSendLink();

    /**
     * Track game start
     */
    void trackStartGame(int maxPlayers);

    /**
     * Outcome passed to trackGameFinished.
     */
    enum FinishedStatus {
        WON, PARTIAL_WON, LOST
    }

}
