/*
 * Gathers the analytics event names the game reports, each as a shared constant wrapping one fixed
 * string that is handed to the UserInfoKey superclass. It also holds a few plain String and int
 * constants used as property names and values for the country-confirmation event. Every constant
 * is created once, in declaration order, when the class is first initialized. The string, not the
 * Java field name, is what each key carries, so renaming a field keeps the event name while
 * editing a string changes it. Readable 'Area - Action' strings sit beside short lower-case ones
 * prefixed cnv_, gpy_, mon_, scl_, frm_, shp_ or tec_.
 */
package com.drabenex.preguntados.analytics.amplitude;

import com.drabenex.useranalytics.UserInfoKey;

/**
 * Subclasses UserInfoKey only to hold these constants and expose a public constructor. It adds no
 * fields or behaviour of its own, so each key acts exactly as a UserInfoKey built from the same
 * string would.
 */
public class PreguntadosUserInfoKey extends UserInfoKey {

    /**
     * By their names, these are the property name and its two allowed values for the user type
     * sent with the country-confirmation key. The value is an int, 0 for the NO_SOCIAL case and 1
     * for the SOCIAL case, so a sender puts a number here, not the strings used for
     * change_country.
     */
    public static final String CONVERSION_COUNTRY_CONFIRM_PROPERTY_USER = "user_type";
    public static final int CONVERSION_COUNTRY_CONFIRM_PROPERTY_USER_NO_SOCIAL = 0;
    public static final int CONVERSION_COUNTRY_CONFIRM_PROPERTY_USER_SOCIAL = 1;
    /**
     * Property name for the country value; no constant here fixes a set of allowed values for it.
     */
    public static final String CONVERSION_COUNTRY_CONFIRM_PROPERTY_COUNTRY = "country";
    /**
     * Property for whether the user changed country. Unlike user_type, its values are the strings
     * yes and no on the next two lines, so a boolean has to be mapped to one of them first.
     */
    public static final String CONVERSION_COUNTRY_CONFIRM_PROPERTY_CHANGE_COUNTRY = "change_country";
    public static final String CONVERSION_COUNTRY_CONFIRM_PROPERTY_CHANGE_COUNTRY_YES = "yes";
    public static final String CONVERSION_COUNTRY_CONFIRM_PROPERTY_CHANGE_COUNTRY_NO = "no";

    /**
     * Conversion keys for a new player's first steps: the tutorial's first random game and
     * play-now choice, then the first spin, extra spin, category play button and answer, and
     * closing the tutorial.
     */
    public static final PreguntadosUserInfoKey CONVERSION_TUTORIAL_FIRST_RANDOM_GAME = new PreguntadosUserInfoKey("Conversion - Tutorial First Random Game");
    public static final PreguntadosUserInfoKey CONVERSION_TUTORIAL_FIRST_PLAY_NOW = new PreguntadosUserInfoKey("Conversion - Tutorial First Play Now");
    public static final PreguntadosUserInfoKey CONVERSION_FIRST_GAME_SPIN = new PreguntadosUserInfoKey("Conversion - First Game Spin");
    public static final PreguntadosUserInfoKey CONVERSION_FIRST_EXTRA_SPIN = new PreguntadosUserInfoKey("Conversion - First Extra Spin");
    public static final PreguntadosUserInfoKey CONVERSION_FIRST_CATEGORY_PLAY_BUTTON = new PreguntadosUserInfoKey("Conversion - First Category Play Button");
    public static final PreguntadosUserInfoKey CONVERSION_FIRST_QUESTION_ANSWER = new PreguntadosUserInfoKey("Conversion - First Question Answer");
    public static final PreguntadosUserInfoKey CONVERSION_TUTORIAL_CLOSE = new PreguntadosUserInfoKey("Conversion - Close Tutorial");
    /**
     * Sits with the conversion keys but uses the short cnv_ style, so a search for the readable
     * 'Conversion - ' prefix will miss it.
     */
    public static final PreguntadosUserInfoKey CONVERSION_POST_LOGIN = new PreguntadosUserInfoKey("cnv_post_login");
    /**
     * Gameplay keys for achievements, game creation, extra spins, power-ups, turns, crowns,
     * running out of lives or coins, game end and giving up. GAMEPLAY_USE_POWER_UP carries the
     * shorter string 'Gameplay - Use PU', and that shorter form is the recorded name.
     */
    public static final PreguntadosUserInfoKey GAMEPLAY_ACHIEVEMENT_WON = new PreguntadosUserInfoKey("Gameplay - Achievement Won");
    public static final PreguntadosUserInfoKey GAMEPLAY_CREATE_GAME = new PreguntadosUserInfoKey("Gameplay - Create game");
    public static final PreguntadosUserInfoKey GAMEPLAY_USE_EXTRA_SPIN = new PreguntadosUserInfoKey("Gameplay - Use Extra Spin");
    public static final PreguntadosUserInfoKey GAMEPLAY_USE_POWER_UP = new PreguntadosUserInfoKey("Gameplay - Use PU");
    public static final PreguntadosUserInfoKey GAMEPLAY_TURN_FINISH = new PreguntadosUserInfoKey("Gameplay - Turn finished");
    public static final PreguntadosUserInfoKey GAMEPLAY_CROWN_WON = new PreguntadosUserInfoKey("Gameplay - Crown won");
    public static final PreguntadosUserInfoKey GAMEPLAY_OUT_OF_LIVES = new PreguntadosUserInfoKey("Gameplay - Out of lives");
    public static final PreguntadosUserInfoKey GAMEPLAY_OUT_OF_COINS = new PreguntadosUserInfoKey("Gameplay - Out of Coins");
    public static final PreguntadosUserInfoKey GAMEPLAY_GAME_FINISH = new PreguntadosUserInfoKey("Gameplay - Game finish");
    public static final PreguntadosUserInfoKey GAMEPLAY_GIVE_UP = new PreguntadosUserInfoKey("Gameplay - Give Up");
    /**
     * By their names, this key and MONETIZATION_GET_FREE_POWER_UP two lines down form a pair: the
     * offer shown and the offer taken. Comparing their counts gives an acceptance share, for
     * example 40 takes over 200 shows is 20 percent.
     */
    public static final PreguntadosUserInfoKey GAMEPLAY_FREE_POWER_UP_IMPRESSION = new PreguntadosUserInfoKey("gpy_freepu_popup");
    public static final PreguntadosUserInfoKey GAMEPLAY_CHANGE_QUESTION_LANGUAGE = new PreguntadosUserInfoKey("gpy_change_question_language");
    public static final PreguntadosUserInfoKey MONETIZATION_GET_FREE_POWER_UP = new PreguntadosUserInfoKey("mon_freepu_get");
    /**
     * Monetization keys for buying gems, coins and lives, getting lives, second chances in plain
     * and Pro variants, and requests.
     */
    public static final PreguntadosUserInfoKey MONETIZATION_BUY_GEMS = new PreguntadosUserInfoKey("Monetization - Buy Gems");
    public static final PreguntadosUserInfoKey MONETIZATION_BUY_COINS = new PreguntadosUserInfoKey("Monetization - Buy Coins");
    public static final PreguntadosUserInfoKey MONETIZATION_BUY_LIVES = new PreguntadosUserInfoKey("Monetization - Buy Lives");
    public static final PreguntadosUserInfoKey MONETIZATION_GET_LIVES = new PreguntadosUserInfoKey("Monetization - Get Lives");
    public static final PreguntadosUserInfoKey MONETIZATION_GET_SECOND_CHANCE = new PreguntadosUserInfoKey("Monetization - Get Second Chance");
    public static final PreguntadosUserInfoKey MONETIZATION_GET_SECOND_CHANCE_PRO = new PreguntadosUserInfoKey("Monetization - Get Second Chance Pro");
    public static final PreguntadosUserInfoKey MONETIZATION_REQUESTS = new PreguntadosUserInfoKey("Monetization - Requests");
    /**
     * Gacha keys. The field GACHA_SKIP_TUTORIAL sends the string 'Gacha - Omit Tutorial', so its
     * field name and recorded name differ.
     */
    public static final PreguntadosUserInfoKey GACHA_PRIZE_COLLECT = new PreguntadosUserInfoKey("Gacha - Prize collect");
    public static final PreguntadosUserInfoKey GACHA_REPLACE_CARD = new PreguntadosUserInfoKey("Gacha - Replace Gacha Card");
    public static final PreguntadosUserInfoKey GACHA_PUSH_ON_MACHINE_BUTTON = new PreguntadosUserInfoKey("Gacha - Push on Gacha Machine");
    public static final PreguntadosUserInfoKey GACHA_START_TUTORIAL = new PreguntadosUserInfoKey("Gacha - Start Tutorial");
    public static final PreguntadosUserInfoKey GACHA_SKIP_TUTORIAL = new PreguntadosUserInfoKey("Gacha - Omit Tutorial");
    /**
     * Seven separate step keys, numbered 1 to 7 in both field and string. No key is built from a
     * step number, so code that reports steps must pick the matching constant, and an eighth step
     * needs a new field here.
     */
    public static final PreguntadosUserInfoKey GACHA_TUTORIAL_STEP_1 = new PreguntadosUserInfoKey("Gacha - Tutorial Step 1");
    public static final PreguntadosUserInfoKey GACHA_TUTORIAL_STEP_2 = new PreguntadosUserInfoKey("Gacha - Tutorial Step 2");
    public static final PreguntadosUserInfoKey GACHA_TUTORIAL_STEP_3 = new PreguntadosUserInfoKey("Gacha - Tutorial Step 3");
    public static final PreguntadosUserInfoKey GACHA_TUTORIAL_STEP_4 = new PreguntadosUserInfoKey("Gacha - Tutorial Step 4");
    public static final PreguntadosUserInfoKey GACHA_TUTORIAL_STEP_5 = new PreguntadosUserInfoKey("Gacha - Tutorial Step 5");
    public static final PreguntadosUserInfoKey GACHA_TUTORIAL_STEP_6 = new PreguntadosUserInfoKey("Gacha - Tutorial Step 6");
    public static final PreguntadosUserInfoKey GACHA_TUTORIAL_STEP_7 = new PreguntadosUserInfoKey("Gacha - Tutorial Step 7");
    /**
     * Content keys for picking or changing a category, changing region or language, and sending,
     * rating or editing a question.
     */
    public static final PreguntadosUserInfoKey CONTENT_PICK_CATEGORY = new PreguntadosUserInfoKey("Content - Pick Category");
    public static final PreguntadosUserInfoKey CONTENT_CHANGE_CATEGORY = new PreguntadosUserInfoKey("Content - Change category");
    public static final PreguntadosUserInfoKey CONTENT_CHANGE_REGION = new PreguntadosUserInfoKey("Content - Change Region");
    public static final PreguntadosUserInfoKey CONTENT_CHANGE_LANGUAGE = new PreguntadosUserInfoKey("Content - Change Language");
    public static final PreguntadosUserInfoKey CONTENT_SEND_QUESTION = new PreguntadosUserInfoKey("Content - Send question");
    public static final PreguntadosUserInfoKey CONTENT_RATE_QUESTION_FACTORY = new PreguntadosUserInfoKey("Content - Rate question Factory");
    public static final PreguntadosUserInfoKey CONTENT_EDIT_QUESTION = new PreguntadosUserInfoKey("Content - Edit question");
    /**
     * Social keys for chats, following, sending lives, manual invites and the share actions. The
     * string 'Social - Send extra live' is the recorded name exactly as written.
     */
    public static final PreguntadosUserInfoKey SOCIAL_NEW_CHAT = new PreguntadosUserInfoKey("Social - New chat");
    public static final PreguntadosUserInfoKey SOCIAL_FOLLOW_PLAYER = new PreguntadosUserInfoKey("Social - Follow player");
    public static final PreguntadosUserInfoKey SOCIAL_SEND_EXTRA_LIVE = new PreguntadosUserInfoKey("Social - Send extra live");
    public static final PreguntadosUserInfoKey SOCIAL_INVITE_MANUAL = new PreguntadosUserInfoKey("Social - Invite Manual");
    public static final PreguntadosUserInfoKey SOCIAL_SHARE_GACHA_CARD = new PreguntadosUserInfoKey("Social - Share Gacha Card");
    public static final PreguntadosUserInfoKey SOCIAL_SHARE_QUESTION = new PreguntadosUserInfoKey("Social - Share Question");
    public static final PreguntadosUserInfoKey SOCIAL_SHARE_OWN_PROFILE = new PreguntadosUserInfoKey("Social - Share Own Profile");
    public static final PreguntadosUserInfoKey SOCIAL_SHARE_ACHIEVEMENT = new PreguntadosUserInfoKey("Social - Share Achievement");
    public static final PreguntadosUserInfoKey SOCIAL_SHARE_NEW_LEVEL = new PreguntadosUserInfoKey("Social - Share New Level");
    /**
     * Declared after the social block rather than with the other Gameplay keys. Placement has no
     * effect, since each field is independent.
     */
    public static final PreguntadosUserInfoKey GAMEPLAY_BACKUP_QUESTION_USED = new PreguntadosUserInfoKey("Gameplay - Backup Question Used");
    /**
     * Exchange keys for entering, pushing on the exchange machine and closing.
     */
    public static final PreguntadosUserInfoKey EXCHANGE_ENTER_EXCHANGE = new PreguntadosUserInfoKey("Exchange - Enter exchange");
    public static final PreguntadosUserInfoKey EXCHANGE_PUSH_ON_EXCHANGE_MACHINE = new PreguntadosUserInfoKey("Exchange - Push on Exchange Machine");
    public static final PreguntadosUserInfoKey EXCHANGE_CLOSE = new PreguntadosUserInfoKey("Exchange - Close");
    /**
     * These fields begin with SAMPLING_ while their strings begin with 'Navigation - '. The
     * SAMPLING_ prefix exists only in the Java name and is not part of what the key carries.
     */
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_PROFILE_OWN = new PreguntadosUserInfoKey("Navigation - View Profile Own");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_PROFILE_STATS = new PreguntadosUserInfoKey("Navigation - View Profile Stats");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_PROFILE_SOCIAL = new PreguntadosUserInfoKey("Navigation - View Profile Social");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_ALBUM = new PreguntadosUserInfoKey("Navigation - View Gacha Album");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_PROFILE_ALBUM = new PreguntadosUserInfoKey("Navigation - View Profile Album");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_PROFILE_EDIT = new PreguntadosUserInfoKey("Navigation - View Profile Edit");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_PROFILE_MENU_INVITE = new PreguntadosUserInfoKey("Navigation - View Profile Menu Invite");
    /**
     * A conversion key declared in the middle of the navigation block; as with every field here,
     * its place in the list changes nothing.
     */
    public static final PreguntadosUserInfoKey CONVERSION_LOGOUT = new PreguntadosUserInfoKey("Conversion - Logout");
    /**
     * These SAMPLING_VIEW_ fields drop NAVIGATION from the Java name. Their strings still start
     * with 'Navigation - ', the same as the SAMPLING_NAVIGATION_ fields.
     */
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_QUESTION_FACTORY = new PreguntadosUserInfoKey("Navigation - View Question Factory");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_QUESTION_FACTORY_SUGGEST = new PreguntadosUserInfoKey("Navigation - View Question Factory Suggest");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_QUESTION_FACTORY_RATE = new PreguntadosUserInfoKey("Navigation - View Question Factory Rate");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_QUESTION_FACTORY_TRANSLATE = new PreguntadosUserInfoKey("Navigation - View Question Factory Translate");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_QUESTION_FACTORY_MY_QUESTIONS = new PreguntadosUserInfoKey("Navigation - View Question Factory MyQuestions");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_FACEBOOK = new PreguntadosUserInfoKey("Navigation - View Facebook");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_INBOX = new PreguntadosUserInfoKey("Navigation - View Inbox");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_TWITTER = new PreguntadosUserInfoKey("Navigation - View Twitter");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_SETTINGS = new PreguntadosUserInfoKey("Navigation - View Settings");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_HELP = new PreguntadosUserInfoKey("Navigation - View Help");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_BUY_PRO = new PreguntadosUserInfoKey("Navigation - View Buy Pro Version");
    /**
     * The field says VIEW, but the string is 'Navigation - Send Coupon', without the word View.
     */
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_SEND_COUPON = new PreguntadosUserInfoKey("Navigation - Send Coupon");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_VIEW_ACHIEVEMENTS = new PreguntadosUserInfoKey("Navigation - View Achievements");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_MENU = new PreguntadosUserInfoKey("Navigation - View Menu");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_RANKING = new PreguntadosUserInfoKey("Navigation - View Ranking");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_RANKING_HISTORY = new PreguntadosUserInfoKey("Navigation - View Ranking History");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_RANKING_WEEK = new PreguntadosUserInfoKey("Navigation - View Ranking Week");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_DASHBOARD = new PreguntadosUserInfoKey("Navigation - View Dashboard");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_GAME_ENDED = new PreguntadosUserInfoKey("Navigation - View game ended");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_GAME_ACTIVE = new PreguntadosUserInfoKey("Navigation - View game active");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_CHATS = new PreguntadosUserInfoKey("Navigation - View Chats");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_PROFILE_THIRD = new PreguntadosUserInfoKey("Navigation - View Profile Third");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_GACHA_CARD_DETAILS = new PreguntadosUserInfoKey("Navigation - View Gacha Card Detail");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_GACHA_MACHINES = new PreguntadosUserInfoKey("Navigation - View Gacha Machines");
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_GACHA_HELP = new PreguntadosUserInfoKey("Navigation - View Gacha Help");
    public static final PreguntadosUserInfoKey SAMPLING_NAVIGATION_REPORT_QUESTION = new PreguntadosUserInfoKey("Navigation - Report Question");
    /**
     * Grouped with the navigation sampling keys but named in the short gpy_ style, unlike its
     * neighbours.
     */
    public static final PreguntadosUserInfoKey SAMPLING_VIEW_ANSWER = new PreguntadosUserInfoKey("gpy_view_answer");
    /**
     * The answer event ClassicModeTracker also sends, under the same name and properties.
     */
    public static final PreguntadosUserInfoKey GAMEPLAY_QUESTION_ANSWER = new PreguntadosUserInfoKey("Gameplay - Question Answer");
    /**
     * A separate key for answers given in a fixed turn, distinct from the general question-answer
     * key just above.
     */
    public static final PreguntadosUserInfoKey GAMEPLAY_FIX_TURN_QUESTION_ANSWER = new PreguntadosUserInfoKey("Gameplay - Fix Turn Question Answer");

    /**
     * Conversion keys for the entry flow: showing the landing, clicking a button, registration
     * success or failure, and the country confirmation. With OK and Fail as separate keys,
     * failures can be counted against successes, for example 5 fails beside 95 OKs.
     */
    public static final PreguntadosUserInfoKey CONVERSION_SHOW_LANDING = new PreguntadosUserInfoKey("Conversion - Show Landing");

    public static final PreguntadosUserInfoKey CONVERSION_CLICK_BUTTON = new PreguntadosUserInfoKey("Conversion - Click button");

    public static final PreguntadosUserInfoKey CONVERSION_REGISTER_OK = new PreguntadosUserInfoKey("Conversion - Register OK");

    public static final PreguntadosUserInfoKey CONVERSION_REGISTER_FAIL = new PreguntadosUserInfoKey("Conversion - Register Fail");

    /**
     * The event whose properties, by their names, use the user_type, country and change_country
     * constants declared at the top.
     */
    public static final PreguntadosUserInfoKey CONVERSION_COUNTRY_CONFIRM = new PreguntadosUserInfoKey("Conversion - Country Confirm");

    public static final PreguntadosUserInfoKey BANNER_LOCO_TAP = new PreguntadosUserInfoKey("Banner Loco - Tap");

    /**
     * GDPR popup keys for showing the popup, accepting and clicking the terms, all in the short
     * lower-case style.
     */
    public static final PreguntadosUserInfoKey GDPR_SHOW_POPUP = new PreguntadosUserInfoKey("gdpr_popup_show");

    public static final PreguntadosUserInfoKey GDPR_ACCEPT_TERMS = new PreguntadosUserInfoKey("gdpr_popup_accept");

    public static final PreguntadosUserInfoKey GDPR_CLICK_TERMS = new PreguntadosUserInfoKey("gdpr_popup_terms");

    public static final PreguntadosUserInfoKey FACEBOOK_INTERESTS_TOGGLE_CHECK = new PreguntadosUserInfoKey("fb_user_likes_toggle_check");

    /**
     * From here most fields are declared as UserInfoKey even though each holds a
     * PreguntadosUserInfoKey. Code that reads them sees only the base type and would need a cast
     * wherever the subclass type is required.
     */
    public static final UserInfoKey PROFILE_FRAME_PRE_PURCHASE = new PreguntadosUserInfoKey("frm_pre_purchase");
    public static final UserInfoKey PROFILE_FRAME_PURCHASE = new PreguntadosUserInfoKey("frm_purchase");
    public static final UserInfoKey PROFILE_FRAME_EQUIP = new PreguntadosUserInfoKey("frm_equip");
    public static final UserInfoKey PROFILE_FRAME_UNEQUIP = new PreguntadosUserInfoKey("frm_unequip");

    /**
     * Shop keys for entering the shop and entering one of its sections.
     */
    public static final UserInfoKey SHOP_ENTER_SHOP = new PreguntadosUserInfoKey("shp_enter_shop");
    public static final UserInfoKey SHOP_ENTER_SECTION = new PreguntadosUserInfoKey("shp_enter_section");

    public static final UserInfoKey SOCIAL_GIFT_SELECT_FRIENDS = new PreguntadosUserInfoKey("scl_gift_select_friends");
    /**
     * Declared as PreguntadosUserInfoKey, unlike its UserInfoKey-typed neighbours, so it can be
     * passed where the subclass type is required without a cast.
     */
    public static final PreguntadosUserInfoKey SOCIAL_SHARE_RANKING = new PreguntadosUserInfoKey("scl_share_ranking");
    public static final UserInfoKey SHARE_GAME_RESULT_EVENT = new PreguntadosUserInfoKey("scl_share_game_result");

    /**
     * Short-style gameplay key for the new-level popup, declared with the base type.
     */
    public static final UserInfoKey GPY_NEW_LEVEL_POPUP = new PreguntadosUserInfoKey("gpy_new_level_popup");

    /**
     * Readable navigation keys for changing the password and viewing privacy, declared with the
     * base type unlike the earlier navigation keys.
     */
    public static final UserInfoKey NAVIGATION_CHANGE_PASSWORD = new PreguntadosUserInfoKey("Navigation - Change Password");

    public static final UserInfoKey NAVIGATION_VIEW_PRIVACY = new PreguntadosUserInfoKey("Navigation - View Privacy");

    /**
     * A readable login key followed by tec_ keys. By their names, the tec_ keys come in
     * request/response pairs for login and relogin, plus a social login key. Comparing a pair's
     * counts shows unanswered requests, for example 100 requests and 97 responses leave 3.
     */
    public static final UserInfoKey LOGIN_ENTER_EMAIL = new PreguntadosUserInfoKey("Login - Enter Email");
    public static final UserInfoKey TEC_LOGIN_REQUEST = new PreguntadosUserInfoKey("tec_login_request");
    public static final UserInfoKey TEC_LOGIN_RESPONSE = new PreguntadosUserInfoKey("tec_login_response");
    public static final UserInfoKey TEC_SOCIAL_LOGIN = new PreguntadosUserInfoKey("tec_social_login");
    public static final UserInfoKey TEC_RELOGIN_REQUEST = new PreguntadosUserInfoKey("tec_relogin_request");
    public static final UserInfoKey TEC_RELOGIN_RESPONSE = new PreguntadosUserInfoKey("tec_relogin_response");

    /** The trivia rush (battlegrounds) rooms and tournaments: BattlegroundsAnalytics tracks and samples these. */
    public static final UserInfoKey BATTLE_DASHBOARD_BUTTON = new PreguntadosUserInfoKey("battle_dashboard_button");
    /**
     * Battle keys for the dashboard and info buttons, entering a room, showing the minishop,
     * creating and finishing a game, and a fallback.
     */
    public static final UserInfoKey BATTLE_INFO_BUTTON = new PreguntadosUserInfoKey("battle_info_button");
    public static final UserInfoKey BATTLE_ENTER_ROOM = new PreguntadosUserInfoKey("battle_enter_room");
    public static final UserInfoKey BATTLE_SHOW_MINISHOP = new PreguntadosUserInfoKey("battle_show_minishop");
    public static final UserInfoKey BATTLE_CREATE_GAME = new PreguntadosUserInfoKey("battle_create_game");
    public static final UserInfoKey BATTLE_FINISH_BUTTON = new PreguntadosUserInfoKey("battle_finish_button");
    public static final UserInfoKey BATTLE_FALLBACK = new PreguntadosUserInfoKey("battle_fallback");
    /**
     * Tournament keys follow the battle set for rooms, minishop, info, game creation and finish,
     * and add two share keys, one for the result and one for progress.
     */
    public static final UserInfoKey TOURNAMENT_ENTER_ROOM = new PreguntadosUserInfoKey("tournament_enter_room");
    public static final UserInfoKey TOURNAMENT_SHOW_MINISHOP = new PreguntadosUserInfoKey("tournament_show_minishop");
    public static final UserInfoKey TOURNAMENT_INFO = new PreguntadosUserInfoKey("tournament_info");
    public static final UserInfoKey TOURNAMENT_CREATE_GAME = new PreguntadosUserInfoKey("tournament_create_game");
    public static final UserInfoKey TOURNAMENT_FINISH_BUTTON = new PreguntadosUserInfoKey("tournament_finish_button");
    public static final UserInfoKey TOURNAMENT_SHARE_RESULT = new PreguntadosUserInfoKey("tournament_share_result");
    public static final UserInfoKey TOURNAMENT_SHARE_PROGRESS = new PreguntadosUserInfoKey("tournament_share_progress");

    /**
     * Passes value straight to UserInfoKey with no check of its own, so a null, empty or repeated
     * string is handled only as UserInfoKey handles it. Because it is public, any code can make
     * keys beyond these constants.
     */
    public PreguntadosUserInfoKey(String value) {
        super(value);
    }

}
