/*
 * Holds a tournament's status, current and total level counts, overall reward, and a map from
 * level number to level. Status checks ignore case, and TournamentSummaryFactory builds these from
 * validated responses.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament;

import java.util.HashMap;

public class TournamentSummary {

    private String status;
    private int currentLevel;
    private int totalLevels;
    private int reward;
    private HashMap<Integer, TournamentLevel> levels;

    public TournamentSummary(String status, int currentLevel, int totalLevels, int reward, HashMap<Integer, TournamentLevel> levels) {
        this.status = status;
        this.currentLevel = currentLevel;
        this.totalLevels = totalLevels;
        this.reward = reward;
        this.levels = levels;
    }

    public String getStatus() {
        return status;
    }

    public int getCurrentLevel() {
        return currentLevel;
    }

    /**
     * For example, IN_PROGRESS with currentLevel 2 returns 3. Every other status, including WON,
     * returns 1.
     */
    public int getCurrentLevelToShow() {
        return isInProgress() ? currentLevel + 1 : 1;
    }

    public int getTotalLevels() {
        return totalLevels;
    }

    public int getReward() {
        return reward;
    }

    public boolean isInProgress() {
        return "IN_PROGRESS".equalsIgnoreCase(status);
    }

    public boolean wasWon() {
        return "WON".equalsIgnoreCase(status);
    }

    /**
     * Returns the stored map itself, so a caller's changes to it show up in this summary.
     */
    public HashMap<Integer, TournamentLevel> getLevels() {
        return levels;
    }
}
