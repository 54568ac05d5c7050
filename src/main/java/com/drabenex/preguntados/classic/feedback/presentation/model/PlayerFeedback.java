package com.drabenex.preguntados.classic.feedback.presentation.model;

import java.util.List;

/**
 * One player's side of the round feedback: who it is, the frame around the avatar (null: none), the
 * score before and after the last turn, the crowns held before it and the crowns won in it.
 */
public final class PlayerFeedback {
    private final String username;
    private final String name;
    private final String facebookId;
    private final Integer frameResourceId;
    private final int oldScore;
    private final int newScore;
    private final List<String> crowns;
    private final List<String> wonCrowns;

    public PlayerFeedback(String username, String name, String facebookId, Integer frameResourceId, int oldScore,
                          int newScore, List<String> crowns, List<String> wonCrowns) {
        this.username = username;
        this.name = name;
        this.facebookId = facebookId;
        this.frameResourceId = frameResourceId;
        this.oldScore = oldScore;
        this.newScore = newScore;
        this.crowns = crowns;
        this.wonCrowns = wonCrowns;
    }

    public String getUsername() {
        return username;
    }

    public String getName() {
        return name;
    }

    public String getFacebookId() {
        return facebookId;
    }

    public Integer getFrameResourceId() {
        return frameResourceId;
    }

    public int getOldScore() {
        return oldScore;
    }

    public int getNewScore() {
        return newScore;
    }

    public List<String> getCrowns() {
        return crowns;
    }

    public List<String> getWonCrowns() {
        return wonCrowns;
    }
}
