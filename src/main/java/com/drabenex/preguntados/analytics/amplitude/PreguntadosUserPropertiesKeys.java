/*
 * Declares the set of user-property keys as shared constants, each built once when the class loads
 * by wrapping a lowercase snake_case name in AmplitudeUserProperties. The string inside each
 * constant is the key's identity, not the Java name. Several constant names do not match their
 * strings, so trace a property by its string.
 */
package com.drabenex.preguntados.analytics.amplitude;

/**
 * Has no instance state and is only a holder for the static constants below.
 */
public class PreguntadosUserPropertiesKeys {

    /**
     * Each constant is public, static and final, so the reference cannot be reassigned, but
     * whatever AmplitudeUserProperties keeps inside it is governed by that class.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_USER_ID = new AmplitudeUserProperties("user_id");
    public static final AmplitudeUserProperties USER_PROPERTY_REGISTER_TYPE = new AmplitudeUserProperties("register_type");
    public static final AmplitudeUserProperties USER_PROPERTY_BUNDLE_ID = new AmplitudeUserProperties("bundle_id");
    public static final AmplitudeUserProperties USER_PROPERTY_MARKETPLACE = new AmplitudeUserProperties("marketplace");
    public static final AmplitudeUserProperties USER_PROPERTY_IS_TABLET = new AmplitudeUserProperties("is_tablet");
    /**
     * The Java name says USER_NAME but the key string is username, with no underscore.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_USER_NAME = new AmplitudeUserProperties("username");
    public static final AmplitudeUserProperties USER_PROPERTY_IS_SOCIAL = new AmplitudeUserProperties("is_social");
    /**
     * The Facebook keys below are separate properties, and the age range is split into a min key
     * and a max key rather than one combined key.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_FACEBOOK_ID = new AmplitudeUserProperties("facebook_id");
    public static final AmplitudeUserProperties USER_PROPERTY_FACEBOOK_NAME = new AmplitudeUserProperties("facebook_name");
    public static final AmplitudeUserProperties USER_PROPERTY_FACEBOOK_AGE_RANGE_MIN = new AmplitudeUserProperties("fb_age_range_min");
    public static final AmplitudeUserProperties USER_PROPERTY_FACEBOOK_AGE_RANGE_MAX = new AmplitudeUserProperties("fb_age_range_max");
    public static final AmplitudeUserProperties USER_PROPERTY_LEVEL = new AmplitudeUserProperties("level");
    public static final AmplitudeUserProperties USER_PROPERTY_LIVES_LIMIT = new AmplitudeUserProperties("lives_limit");
    /**
     * The balance strings do not always follow the constant names: ra_balance, credit_balance in
     * the singular, and fsc_balance.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_COINS_BALANCE = new AmplitudeUserProperties("coins_balance");
    public static final AmplitudeUserProperties USER_PROPERTY_GEMS_BALANCE = new AmplitudeUserProperties("gems_balance");
    public static final AmplitudeUserProperties USER_PROPERTY_LIVES_BALANCE = new AmplitudeUserProperties("lives_balance");
    public static final AmplitudeUserProperties USER_PROPERTY_RIGHT_ANSWER_BALANCE = new AmplitudeUserProperties("ra_balance");
    public static final AmplitudeUserProperties USER_PROPERTY_CREDITS_BALANCE = new AmplitudeUserProperties("credit_balance");
    public static final AmplitudeUserProperties USER_PROPERTY_FREE_SECOND_CHANCE_BALANCE = new AmplitudeUserProperties("fsc_balance");
    public static final AmplitudeUserProperties USER_PROPERTY_FRIENDS_COUNT = new AmplitudeUserProperties("friends_count");
    public static final AmplitudeUserProperties USER_PROPERTY_GAMES_PLAYED = new AmplitudeUserProperties("games_played");
    public static final AmplitudeUserProperties USER_PROPERTY_ACHIEVEMENTS_WON = new AmplitudeUserProperties("achievements_won");
    public static final AmplitudeUserProperties USER_PROPERTY_IS_PRO = new AmplitudeUserProperties("is_pro");
    public static final AmplitudeUserProperties USER_PROPERTY_MOD_1000 = new AmplitudeUserProperties("mod_1000");
    /**
     * This key is tag, which is distinct from the bi_tags key near the end of the list.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_TAG = new AmplitudeUserProperties("tag");
    public static final AmplitudeUserProperties USER_PROPERTY_DAYS_SINCE_JOIN = new AmplitudeUserProperties("days_since_join");
    public static final AmplitudeUserProperties USER_PROPERTY_DAYS_SINCE_LAST_INSTALL = new AmplitudeUserProperties("days_since_last_install");
    public static final AmplitudeUserProperties USER_PROPERTY_GENDER = new AmplitudeUserProperties("gender");
    /**
     * active_classic_games here and classic_games_active further down are two different strings,
     * so they are two separate properties, and swapping one constant for the other changes which
     * property is written.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_ACTIVE_CLASSIC_GAMES = new AmplitudeUserProperties("active_classic_games");
    public static final AmplitudeUserProperties USER_PROPERTY_MAIL = new AmplitudeUserProperties("mail");
    /**
     * There is one performance key per category, six in all, each prefixed performance_.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_PERFORMANCE_ARTS = new AmplitudeUserProperties("performance_arts");
    public static final AmplitudeUserProperties USER_PROPERTY_PERFORMANCE_ENTERTAINMENT = new AmplitudeUserProperties("performance_entertainment");
    public static final AmplitudeUserProperties USER_PROPERTY_PERFORMANCE_GEOGRAPHY = new AmplitudeUserProperties("performance_geography");
    public static final AmplitudeUserProperties USER_PROPERTY_PERFORMANCE_HISTORY = new AmplitudeUserProperties("performance_history");
    public static final AmplitudeUserProperties USER_PROPERTY_PERFORMANCE_SCIENCE = new AmplitudeUserProperties("performance_science");
    public static final AmplitudeUserProperties USER_PROPERTY_PERFORMANCE_SPORTS = new AmplitudeUserProperties("performance_sports");
    public static final AmplitudeUserProperties USER_PROPERTY_CLASSIC_GAMES_ACTIVE = new AmplitudeUserProperties("classic_games_active");
    /**
     * The pending and ended keys share the classic_games_ prefix in their strings, even where the
     * constant names drop or shorten it.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_PENDING_FIRST_MOVE = new AmplitudeUserProperties("classic_games_pending_first_move");
    public static final AmplitudeUserProperties USER_PROPERTY_PENDING_OPP_APPROVAL = new AmplitudeUserProperties("classic_games_pending_opp_approval");
    public static final AmplitudeUserProperties USER_PROPERTY_PENDING_MY_APPROVAL = new AmplitudeUserProperties("classic_games_pending_my_approval");
    public static final AmplitudeUserProperties USER_PROPERTY_CLASSIC_ENDED_GAMES = new AmplitudeUserProperties("classic_games_ended_games");
    /**
     * The Java name puts OS before PUSH, but the string reverses them as push_os_enabled.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_OS_PUSH_ENABLED = new AmplitudeUserProperties("push_os_enabled");
    public static final AmplitudeUserProperties USER_PROPERTY_SETTINGS_QUESTIONS_IMG_ENABLED = new AmplitudeUserProperties("settings_questions_img_enabled");
    public static final AmplitudeUserProperties USER_PROPERTY_IS_VOICE_OVER_ENABLED = new AmplitudeUserProperties("is_voice_over_enabled");
    /**
     * The same bi_tags string is written as a plain literal in RegisterBusinessIntelligenceTags,
     * so renaming it here does not change what that action tracks.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_BI_TAGS = new AmplitudeUserProperties("bi_tags");
    public static final AmplitudeUserProperties USER_PROPERTY_CLASSIC_TOURNAMENT_SEGMENT = new AmplitudeUserProperties("classic_tournament_segment");
    /**
     * A new key is added as another constant like this one, and reusing an existing string would
     * make two constants refer to the same property.
     */
    public static final AmplitudeUserProperties USER_PROPERTY_PROFILE_FRAME_EQUIPPED = new AmplitudeUserProperties("profile_frame_equipped");

}
