/*
 * Builds tracking properties that tag an ad with a game mode label. Each call creates a new
 * SingleModeTrackingProperties with a fixed string such as "classic" or "tug_of_war". No state is
 * kept between calls.
 */
package com.drabenex.ads.tracker;

import com.drabenex.ads.core.space.domain.CustomTrackingProperties;

public final class InterstitialTrackingProperties {
    public static final InterstitialTrackingProperties INSTANCE = new InterstitialTrackingProperties();

    private InterstitialTrackingProperties() {
    }

    public static final SingleModeTrackingProperties single() {
        return new SingleModeTrackingProperties("single_mode");
    }

    /**
     * Unlike the others this is an instance method, so callers reach it through INSTANCE.
     */
    public final SingleModeTrackingProperties singleModeTopics() {
        return new SingleModeTrackingProperties("single_mode_topics");
    }

    /**
     * Declared as CustomTrackingProperties but built as SingleModeTrackingProperties, so callers
     * get only the base type.
     */
    public static final CustomTrackingProperties survival() {
        return new SingleModeTrackingProperties("survival");
    }

    public static final CustomTrackingProperties classic() {
        return new SingleModeTrackingProperties("classic");
    }

    public static final CustomTrackingProperties survivalFriends() {
        return new SingleModeTrackingProperties("survival_friends");
    }

    public static final CustomTrackingProperties survivalArena() {
        return new SingleModeTrackingProperties("survival_arena");
    }

    /**
     * The label passed here is "pic_duel", not taken from the method name.
     */
    public static final CustomTrackingProperties elrerio() {
        return new SingleModeTrackingProperties("pic_duel");
    }

    public static final CustomTrackingProperties tugOfWar() {
        return new SingleModeTrackingProperties("tug_of_war");
    }
}
