/*
 * Carries one round's feedback from the view model to the screen's animations. Its fields are
 * final and set once in the constructor. The getters return them as given, including the two
 * PlayerFeedback references, which are not copied.
 */
package com.drabenex.preguntados.classic.feedback.presentation.model;

/**
 * The round feedback: how long its animations run (0: the final state at once), the round, the title
 * and both players' sides.
 */
public final class Feedback {
    private final long totalDuration;
    private final int roundNumber;
    private final String title;
    private final PlayerFeedback myFeedback;
    private final PlayerFeedback opponentsFeedback;

    public Feedback(long totalDuration, int roundNumber, String title, PlayerFeedback myFeedback,
                    PlayerFeedback opponentsFeedback) {
        this.totalDuration = totalDuration;
        this.roundNumber = roundNumber;
        this.title = title;
        this.myFeedback = myFeedback;
        this.opponentsFeedback = opponentsFeedback;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public int getRoundNumber() {
        return roundNumber;
    }

    public String getTitle() {
        return title;
    }

    public PlayerFeedback getMyFeedback() {
        return myFeedback;
    }

    public PlayerFeedback getOpponentsFeedback() {
        return opponentsFeedback;
    }
}
