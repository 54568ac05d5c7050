/*
 * Holds a tournament tower's status, current and total levels, reward and level map. The helper
 * methods compare the status case-insensitively against the Status constants.
 */
package com.drabenex.preguntados.model.battlegrounds.tournament.tower;

import com.drabenex.preguntados.model.battlegrounds.tournament.TournamentLevel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class TournamentSummary {
    private String status;
    private int currentLevel;
    private int totalLevels;
    private int reward;
    private HashMap<Integer, TournamentLevel> levels;

    public TournamentSummary(
            String status,
            int currentLevel,
            int totalLevels,
            int reward,
            HashMap<Integer, TournamentLevel> levels) {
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

    public boolean isOnFirstLevel() {
        return currentLevel == 0;
    }

    /**
     * For example, currentLevel 2 with status IN_PROGRESS shows 3, while any other status shows 1
     * whatever currentLevel holds.
     */
    public int getCurrentLevelToShow() {
        return isInProgress() ? 1 + currentLevel : 1;
    }

    public int getTotalLevels() {
        return totalLevels;
    }

    public int getReward() {
        return reward;
    }

    /**
     * equalsIgnoreCase makes "in_progress" count as in progress, and a null status returns false
     * here and in the other status checks.
     */
    public boolean isInProgress() {
        return Status.IN_PROGRESS.equalsIgnoreCase(status);
    }

    public boolean wasWon() {
        return Status.WON.equalsIgnoreCase(status);
    }

    public boolean wasLost() {
        return Status.LOST.equalsIgnoreCase(status);
    }

    /**
     * Returns the stored map itself, so changes made by a caller are seen by this summary.
     */
    public HashMap<Integer, TournamentLevel> getLevels() {
        return levels;
    }

    /**
     * Only IN_PROGRESS, WON and LOST have helper checks in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {

        String NEW = "NEW";
        String IN_PROGRESS = "IN_PROGRESS";
        String WON = "WON";
        String LOST = "LOST";
        String CONSOLATION_PRIZE = "CONSOLATION_PRIZE";
        String LOST_ERROR = "LOST_ERROR";
        String CONSOLATION_PRIZE_ERROR = "CONSOLATION_PRIZE_ERROR";
    }
}
