/*
 * Holds the string keys and values used for single-mode topics analytics: attribute names, the
 * placement value and the event names. The private constructor makes INSTANCE the only instance.
 */
package com.drabenex.preguntados.singlemodetopics.v1.infrastructure.analytics;

public final class SingleModeTopicsTrackEvents {

    public static final SingleModeTopicsTrackEvents INSTANCE = new SingleModeTopicsTrackEvents();
    public static final String PLACEMENT_ATTRIBUTE_VALUE = "single_mode_topics";
    /**
     * Attribute keys attached to events; each is a lower_snake string except PU_type.
     */
    public static final String CATEGORY_ATTRIBUTE = "category";
    public static final String CORRECT_ANSWERS_ATTRIBUTE = "correct_answers";
    public static final String GAME_TYPE_ATTRIBUTE = "game_type";
    public static final String HAS_BADGE_ATTRIBUTE = "has_badge";
    public static final String POWER_UP_TYPE_ATTRIBUTE = "PU_type";
    public static final String IS_REWARD_COLLECTED = "reward_collected";

    /**
     * Event names; all but the power-up one share the smt_ prefix.
     */
    public static final String SHOW_BUTTON = "smt_show_button";
    public static final String TAP_BUTTON = "smt_click_button";
    public static final String SHOW_COLLECT = "smt_show_collect";
    public static final String COLLECT = "smt_collect";
    public static final String SHOW_EVENT_COLLECT = "smt_show_event_collect";
    public static final String COLLECT_EVENT_REWARD = "smt_collect_event_reward";
    public static final String GAME_OVER = "smt_game_over";
    public static final String GAMEPLAY_USE_POWER_UP = "Gameplay - Use PU";
    public static final String SHOW_TIMEOUT = "smt_show_time_over";

    private SingleModeTopicsTrackEvents() {
    }
}
