/*
 * Holds the string keys naming rewarded-video ad placements, one constant per placement. The
 * constructor is private, so the shared INSTANCE is the only object and the constants are read
 * statically.
 */
package com.drabenex.ads.videoreward;

public final class PlacementReward {
    public static final PlacementReward INSTANCE = new PlacementReward();

    public static final String EXTRA_SPIN = "extra-spin";
    public static final String BONUS_ROULETTE = "bonus-roulette";
    public static final String DASHBOARD_ROULETTE = "dashboard-roulette";
    public static final String LIFE_REWARD = "life-pop-up";
    public static final String GACHA_2X = "gacha-2x";
    public static final String FREE_POWER_UP = "free-power-up";
    public static final String SECOND_CHANCE_REWARD = "second-chance";
    public static final String DAILY_QUESTION = "daily_question";
    public static final String SINGLE_MODE_TOPICS = "single-mode-topics";

    private PlacementReward() {
    }
}
