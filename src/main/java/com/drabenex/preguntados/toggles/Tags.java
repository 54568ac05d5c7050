package com.drabenex.preguntados.toggles;

/**
 * The string values are the toggle lookup keys; changing one changes which toggle is read.
 */
public enum Tags {
    IS_CLASSIC_TOURNAMENT_ENABLED("is_classic_tournament_enabled"),
    IS_FEATURE_STATUS_ENABLED("is_feature_status_enabled"),
    IS_SINGLE_MODE_IDEMPOTENCE_ENABLED("is_single_mode_idempotence_enabled"),
    IS_SINGLE_MODE_MISSION_V2_ENABLED("is_singlemode_mission_v2_enabled"),
    IS_TOPICS_ATTEMPTS_ENABLED("is_single_mode_topics_v1_attempts"),
    IS_NO_ADS_ENABLED("is_no_ads_enabled");
    
    private final String value;

    private Tags(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
