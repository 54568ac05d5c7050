/*
 * Maps game features to ad space name strings, with several features sharing a value. Five
 * rewarded features share "rewarded_general", and CLASSIC_MODE and SURVIVAL share
 * "interstitial_v2", so a space name cannot be traced back to one feature.
 */
package com.drabenex.ads;

public final class AdSpaceNames {
    public static final String BANNER_RATER = "banner_rater";
    public static final String BANNER_SINGLE_MODE_END = "banner_single_mode_end";
    public static final String BANNER_SPIN = "banner_spin";
    public static final String BONUS_ROULETTE_SPACE = "rewarded_general";
    public static final String CLASSIC_MODE = "interstitial_v2";
    public static final String CLASSIC_SECOND_CHANCE = "rewarded_general";
    public static final String DASHBOARD = "banner_v2";
    public static final String GACHA = "rewarded_general";
    /**
     * A single shared instance; the private constructor blocks others, although every member is a
     * static constant.
     */
    public static final AdSpaceNames INSTANCE = new AdSpaceNames();
    public static final String OUT_OF_LIVES = "rewarded_general";
    public static final String SINGLE_MODE = "interstitial_single_mode";
    public static final String SINGLE_MODE_SECOND_CHANCE = "rewarded_general";
    public static final String SINGLE_MODE_TOPICS = "interstitial_single_mode_topics";
    public static final String SURVIVAL = "interstitial_v2";

    private AdSpaceNames() {
    }
}
