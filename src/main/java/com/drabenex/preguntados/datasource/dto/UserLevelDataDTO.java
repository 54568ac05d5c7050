/*
 * Carries a user's level, points, progress and list of rewards as plain fields. They are read only
 * through getters, and the class is serializable so it can be stored or passed whole.
 */
package com.drabenex.preguntados.datasource.dto;

import java.io.Serializable;
import java.util.List;

public class UserLevelDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    private int level;
    private int points;
    private int progress;
    private List<RewardDTO> rewards;

    public int getLevel() {
        return level;
    }

    public int getPoints() {
        return points;
    }

    public int getProgress() {
        return progress;
    }

    public List<RewardDTO> getRewards() {
        return rewards;
    }
}
