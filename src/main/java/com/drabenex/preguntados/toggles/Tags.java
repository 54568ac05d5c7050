/*
 * Enumerates feature toggle keys, with each constant holding the lowercase key string that
 * getValue returns. Several features come as a main toggle plus a by-pass toggle, which fits the
 * toggle and bypass names that IsToggleEnabled takes. Constant names and key strings do not always
 * follow the same spelling, so code should compare getValue and not name().
 */
package com.drabenex.preguntados.toggles;

public enum Tags {
    IS_CLASSIC_TOURNAMENT_ENABLED("is_classic_tournament_enabled"),
    IS_FEATURE_STATUS_ENABLED("is_feature_status_enabled"),
    IS_SINGLE_MODE_IDEMPOTENCE_ENABLED("is_single_mode_idempotence_enabled"),
    /**
     * The key writes "singlemode" as one word while the constant splits it, so a key built from
     * the constant name would not match.
     */
    IS_SINGLE_MODE_MISSION_V2_ENABLED("is_singlemode_mission_v2_enabled"),
    /**
     * The key names a v1 topics attempts flag and shares no pattern with the constant name.
     */
    IS_TOPICS_ATTEMPTS_ENABLED("is_single_mode_topics_v1_attempts"),
    IS_NO_ADS_ENABLED("is_no_ads_enabled"),
    IS_APPSEE_ENABLED("is_appsee_enabled"),
    IS_NEW_GAME_REDESIGN_AB_BYPASS_ENABLED("is_new_game_redesign_ab_bypass_enabled"),
    IS_NEW_GAME_REDESIGN_ENABLED("is_new_game_redesign_enabled"),
    IS_TOPICS_V1_ENABLED("is_topics_v1_enabled"),
    IS_STACK_CHALLENGE_V2_ENABLED("is_stack_challenge_v2_enabled"),
    IS_INTERSTITIAL_ON_END_GAME("is_interstitial_on_end_game"),
    IS_INTERSTITIAL_ON_END_GAME_EXIT_BYPASS("is_interstitial_on_end_game_exit_bypass"),
    IS_INTERSTITIAL_ON_END_GAME_REMATCH_BYPASS("is_interstitial_on_end_game_rematch_bypass"),
    IS_SURVIVAL_AB_V1_ENABLED("is_survival_ab_v1_enabled"),
    IS_DAILY_QUESTION_V1_ENABLED("is_daily_question_v1_enabled"),
    IS_DAILY_QUESTION_V2_ENABLED("is_daily_question_v2_enabled"),
    IS_DAILY_QUESTION_V3_ENABLED("is_daily_question_v3_enabled"),
    IS_TRIVIA_LIVE_V3_ENABLED("is_trivia_live_v3_enabled"),
    IS_DASHBOARD_V4_ENABLED("is_dashboard_v4_enabled"),
    /**
     * By-pass keys are spelled "by_pass" here but "bypass" in the redesign and popup keys, so no
     * key should be built by pattern.
     */
    IS_COLLECT_BONUS_ROULETTE_BY_PASS_ENABLED("is_collect_bonus_roulette_by_pass_enabled"),
    IS_COLLECT_BONUS_ROULETTE_ENABLED("is_collect_bonus_roulette_enabled"),
    IS_CREDITS_DEPRECATED("is_credits_deprecated"),
    IS_EXTRA_CHANCE_ENABLED("is_extra_chance_enabled"),
    IS_EXTRA_CHANCE_V2_ENABLED("is_extra_chance_v2_enabled"),
    IS_MINISHOP_ENABLED("is_minishop_enabled"),
    IS_FACEBOOK_LINK_POPUP_V1_AB_BYPASS_ENABLED("is_facebook_link_popup_v1_ab_bypass_enabled"),
    IS_GLOBAL_MISSION_V2_ENABLED("is_global_mission_v2_enabled"),
    IS_GLOBAL_MISSION_IDEMPOTENCE_ENABLED("is_global_mission_idempotence_enabled"),
    IS_COLLECT_GACHA_BY_PASS_ENABLED("is_collect_gacha_by_pass_enabled"),
    IS_COLLECT_GACHA_ENABLED("is_collect_gacha_enabled"),
    IS_BANNER_SINGLE_MODE_BY_PASS_ENABLED("is_banner_single_mode_by_pass_enabled"),
    IS_BANNER_SINGLE_MODE_ENABLED("is_banner_single_mode_enabled"),
    IS_SECOND_CHANCE_V2_ENABLED("is_second_chance_v2_enabled"),
    IS_GDPR_POPUP_ENABLED("is_gdpr_popup_enabled"),
    IS_GDPR_BY_API_ENABLED("is_gdpr_by_api_enabled"),
    IS_SINGLE_MODES_PRELOAD_FIX_DISABLED("is_single_modes_preload_fix_disabled"),
    IS_TOPICS_SPECIAL_CATEGORY_ENABLED("is_topics_special_category_enabled"),
    IS_TRIVIA_LIVE_RANKING_ENABLED("is_trivia_live_ranking_enabled"),
    IS_ANGRY_ADS_V2_APPLICATION_CONTEXT_ENABLED("is_angry_ads_v2_application_context_enabled");
    
    /**
     * Fixed per constant at declaration and independent of ordering, so reordering constants
     * changes only ordinal(), never the key.
     */
    private final String value;

    private Tags(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
