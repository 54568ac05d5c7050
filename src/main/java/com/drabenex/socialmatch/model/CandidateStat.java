package com.drabenex.socialmatch.model;

import java.io.Serializable;

/**
 * A candidate's share of right answers in one category (HISTORY, GEOGRAPHY, ARTS, SPORTS,
 * ENTERTAINMENT, SCIENCE), in percent.
 */
public class CandidateStat implements Serializable {

    private final String category;
    private final int percentage;

    public CandidateStat(String category, int percentage) {
        this.category = category;
        this.percentage = percentage;
    }

    public String getCategory() {
        return category;
    }

    public int getPercentage() {
        return percentage;
    }
}
