/*
 * Names the Amplitude user properties the app reports, such as currency balances, profile and
 * social data, per-category performance and classic game counts, as string constants shared by the
 * code that sets them. The class is itself a PreguntadosUserInfoKey, but the constants are plain
 * Strings, not instances of it.
 */
package com.drabenex.preguntados.analytics.amplitude;

public class AmplitudeUserProperties extends PreguntadosUserInfoKey {

    /**
     * Callers use the string values, not the constant names, and several differ, as credit_balance
     * for PROPERTY_CREDITS_BALANCE, so trace a property by its value.
     */
    public static final String PROPERTY_COINS_BALANCE = "coins_balance";
    public static final String PROPERTY_CREDITS_BALANCE = "credit_balance";
    public static final String PROPERTY_GEMS_BALANCE = "gems_balance";
    public static final String PROPERTY_RIGHT_ANSWER_BALANCE = "ra_balance";
    public static final String PROPERTY_FREE_SECOND_CHANCE_BALANCE = "fsc_balance";
    public static final String PROPERTY_BI_TAGS = "bi_tags";
    public static final String PROPERTY_USER_ID = "user_id";
    public static final String PROPERTY_MOD_1000 = "mod_1000";
    public static final String PROPERTY_USERNAME = "username";
    public static final String PROPERTY_IS_PRO = "is_pro";
    public static final String PROPERTY_GAMES_PLAYED = "games_played";
    public static final String PROPERTY_LEVEL = "level";
    public static final String PROPERTY_MAIL = "mail";
    public static final String PROPERTY_FACEBOOK_ID = "facebook_id";
    public static final String PROPERTY_IS_SOCIAL = "is_social";
    public static final String PROPERTY_GENDER = "gender";
    /**
     * The Facebook age range is kept as two separate properties, a minimum and a maximum, rather
     * than one value.
     */
    public static final String PROPERTY_FACEBOOK_AGE_RANGE_MIN = "fb_age_range_min";
    public static final String PROPERTY_FACEBOOK_AGE_RANGE_MAX = "fb_age_range_max";
    public static final String PROPERTY_FACEBOOK_NAME = "facebook_name";
    public static final String PROPERTY_DAYS_SINCE_JOIN = "days_since_join";
    public static final String PROPERTY_LIVES_BALANCE = "lives_balance";
    public static final String PROPERTY_LIVES_LIMIT = "lives_limit";
    public static final String PROPERTY_FRIENDS_COUNT = "friends_count";
    public static final String PROPERTY_ACHIEVEMENTS_WON = "achievements_won";
    public static final String PROPERTY_ACTIVE_CLASSIC_GAMES = "active_classic_games";
    public static final String PROPERTY_PERFORMANCE_SCIENCE = "performance_science";
    public static final String PROPERTY_PERFORMANCE_ARTS = "performance_arts";
    public static final String PROPERTY_PERFORMANCE_HISTORY = "performance_history";
    public static final String PROPERTY_PERFORMANCE_ENTERTAINMENT = "performance_entertainment";
    public static final String PROPERTY_PERFORMANCE_SPORTS = "performance_sports";
    public static final String PROPERTY_PERFORMANCE_GEOGRAPHY = "performance_geography";
    public static final String PROPERTY_OS_PUSH_ENABLED = "push_os_enabled";
    /**
     * Unlike its neighbours this constant has no PROPERTY_ prefix, so a search for that prefix
     * misses it.
     */
    public static final String REGISTER_TYPE = "register_type";
    public static final String PROPERTY_CLASSIC_TOURNAMENT_SEGMENT = "clg_segment";
    public static final String PROPERTY_CLASSIC_GAMES_ACTIVE = "classic_games_active";
    /**
     * This and the three pending constants below share the classic_games_ value prefix with
     * classic_games_active, while PROPERTY_ACTIVE_CLASSIC_GAMES above uses a different string,
     * active_classic_games.
     */
    public static final String PROPERTY_CLASSIC_ENDED_GAMES = "classic_games_ended_games";
    public static final String PROPERTY_PENDING_MY_APPROVAL = "classic_games_pending_my_approval";
    public static final String PROPERTY_PENDING_OPP_APPROVAL = "classic_games_pending_opp_approval";
    public static final String PROPERTY_PENDING_FIRST_MOVE = "classic_games_pending_first_move";
    /**
     * Package-private, unlike every other constant here, so only code in this package can refer to
     * it by name.
     */
    static final String PROPERTY_SETTINGS_QUESTIONS_IMG_ENABLED = "settings_questions_img_enabled";
    public static final String PROPERTY_TAG = "tag";
    public static final String PROPERTY_PROFILE_FRAME_EQUIPPED = "frm_equipped";

    /**
     * Passes the name unchanged to PreguntadosUserInfoKey; the class adds no instance state of its
     * own.
     */
    public AmplitudeUserProperties(String value) {
        super(value);
    }
}
