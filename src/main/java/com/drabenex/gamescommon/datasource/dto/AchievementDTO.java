package com.drabenex.gamescommon.datasource.dto;

import java.io.Serializable;

/**
 * An achievement as the server sends it: its progress (percent of max), its status and the
 * reward that obtaining it gives. Title and description are filled in from string resources.
 */
public class AchievementDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * ALL and PENDING select which achievements to load; the others are an achievement's own state.
     */
    public enum Status {
        ALL, PENDING, OBTAINED, NOT_OBTAINED
    }

    public enum RewardType {
        COINS, LIVES, EXTRA_SHOTS
    }

    private int id;
    private Status status;
    private int percent;
    private int max;
    private int rewards;
    private RewardType reward_type;
    private int active_image_resource_id;
    private String title;
    private String description;

    public int getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public int getPercent() {
        return percent;
    }

    public int getMax() {
        return max;
    }

    public int getRewards() {
        return rewards;
    }

    public RewardType getRewardType() {
        return reward_type;
    }

    /**
     * The drawable of the obtained achievement, 0 when it has none.
     */
    public int getActiveImageResourceId() {
        return active_image_resource_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
