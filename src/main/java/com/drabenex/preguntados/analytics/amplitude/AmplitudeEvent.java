/*
 * Gathers the fixed strings and ints that analytics events are built from: event names, property
 * keys (the ATTRIBUTE_ constants) and property values (the VALUE_ and CODE_ constants plus plain
 * words such as DASHBOARD or LIKE). The class holds no state. Three static helpers derive values
 * at call time. getReportCode turns a report reason name into one of the CODE_ strings, and the
 * other two prefix a numeric id to make a label. The nested annotation types are kept only in
 * source. Two of them also carry string constants of their own.
 */
package com.drabenex.preguntados.analytics.amplitude;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

/**
 * Every member is static, so an instance carries nothing. Each constant is a compile-time
 * constant, so javac copies its value into the classes that read it, and editing a value here
 * takes effect elsewhere only once those classes are recompiled.
 */
public class AmplitudeEvent {
    /**
     * Property keys. The string, not the constant's name, is what gets written, and several keys
     * share one string, as noted below.
     */
    public static final String ATTRIBUTE_SOURCE = "source";
    public static final String ATTRIBUTE_TYPE = "type";
    public static final String ATTRIBUTE_GAMES_ACTIVE = "games_active";
    public static final String ATTRIBUTE_QUESTION_ID = "question_id";
    public static final String ATTRIBUTE_GAME_ID = "game_id";
    public static final String ATTRIBUTE_OPPONENT = "opponent";
    public static final String ATTRIBUTE_OPPONENT_TYPE = "opponent_type";
    public static final String ATTRIBUTE_OPPONENT_ID = "opponent_id";
    public static final String ATTRIBUTE_GAME_LANGUAGE = "game_language";
    public static final String ATTRIBUTE_QUESTION_LANGUAGE = "language";
    public static final String ATTRIBUTE_QUESTION_CATEGORY = "question_category";
    public static final String ATTRIBUTE_POSITION = "position";
    public static final String ATTRIBUTE_IS_CORRECT = "is_correct";
    /**
     * The key string reads total_rounds_played, which differs from the last word of the constant's
     * name.
     */
    public static final String ATTRIBUTE_TOTAL_ROUNDS_PLAYER = "total_rounds_played";
    public static final String ATTRIBUTE_TOTAL_TIME = "total_time";
    /**
     * Same string as ATTRIBUTE_EXTRA_SPIN_VALIDATION_USED, so both constants write the property
     * named validation_used.
     */
    public static final String ATTRIBUTE_PAYMENT_METHOD = "validation_used";
    public static final String ATTRIBUTE_COINS_PRODUCT = "coins_product";
    public static final String ATTRIBUTE_GEMS_PRODUCT = "gems_product";
    public static final String ATTRIBUTE_LIVES_PRODUCT = "lives_product";
    public static final String ATTRIBUTE_COINS_BALANCE = "coins_balance";
    public static final String ATTRIBUTE_GEMS_BALANCE = "gems_balance";
    public static final String ATTRIBUTE_LIVES_BALANCE = "lives_balance";
    public static final String ATTRIBUTE_GET_LIVES_OPTION = "get_lives_option";
    public static final String ATTRIBUTE_PURCHASE_COMPLETED = "purchase_completed";
    /**
     * Same string as ATTRIBUTE_RATE_QUESTION; both give the key rate.
     */
    public static final String ATTRIBUTE_RATE = "rate";
    /**
     * Unlike the other keys, this string has uppercase letters, and it must be written exactly so
     * to keep the same property name.
     */
    public static final String ATTRIBUTE_PU_TYPE = "PU_type";
    public static final String ATTRIBUTE_MEDIA_TYPE = "media_type";
    public static final String ATTRIBUTE_GAME_TYPE = "game_type";
    public static final String ATTRIBUTE_REFERAL = "referal";
    public static final String ATTRIBUTE_IS_ONLINE = "is_online";
    public static final String ATTRIBUTE_IS_CLASSIC = "is_classic";
    public static final String ATTRIBUTE_IS_CROWN_QUESTION = "is_crown_question";
    public static final String ATTRIBUTE_PLAYER_TURN = "player_turn";
    public static final String ATTRIBUTE_GAME_WON = "game_won";
    public static final String ATTRIBUTE_ACHIEVEMENT_ID = "achievement_id";
    public static final String ATTRIBUTE_PERIOD = "period";
    public static final String ATTRIBUTE_PLACEMENT = "placement";
    public static final String ATTRIBUTE_3_CROWNS = "3crowns";
    public static final String ATTRIBUTE_CROWNS_WON = "crowns_won";
    public static final String ATTRIBUTE_GACHA_MACHINE_NAME = "machine_name";
    public static final String ATTRIBUTE_GACHA_CARD_CODE = "card_code";
    public static final String ATTRIBUTE_APP_NAME = "app_name";
    public static final String ATTRIBUTE_IS_PROMO = "is_promo";
    public static final String ATTRIBUTE_REPORT_REASON = "report_reason";
    /**
     * Equal to ATTRIBUTE_PAYMENT_METHOD; choosing one constant or the other changes nothing in the
     * emitted key.
     */
    public static final String ATTRIBUTE_EXTRA_SPIN_VALIDATION_USED = "validation_used";
    public static final String ATTRIBUTE_REPORT_CODE = "report_code";
    public static final String ATTRIBUTE_GEM_AWARDED = "gem_awarded";
    /**
     * Equal to ATTRIBUTE_RATE.
     */
    public static final String ATTRIBUTE_RATE_QUESTION = "rate";
    public static final String ATTRIBUTE_IS_FEATURED = "is_featured";
    public static final String ATTRIBUTE_GACHA_MACHINE_CARDS_LEFT = "cards_left";
    public static final String ATTRIBUTE_MATCH_RESULT = "match_result";
    public static final String ATTRIBUTE_PROFILE_FRAME_ID = "frame_id";
    /**
     * The key is the bare word price, not a name that mentions frames.
     */
    public static final String ATTRIBUTE_PROFILE_FRAME_PRICE = "price";
    public static final String ATTRIBUTE_SUCCESS = "success";
    public static final String ATTRIBUTE_VALIDATION = "validation";

    /**
     * Turn numbers: this is 2 and MY_TURN further down is 1. Both are plain ints with no range
     * check anywhere in this class.
     */
    public static final int OPPONENT_TURN = 2;
    /**
     * Event names come in two spellings: a "Category - Action" sentence form and a short lowercase
     * form with a prefix, such as cnv_, gpy_, shp_, frm_, scl_ and mon_. Both are ordinary
     * strings, and the text is the event's name, so renaming the text starts a different event.
     */
    public static final String CONVERSION_TUTORIAL_CLOSE = "Conversion - Close Tutorial";
    public static final String CONVERSION_TUTORIAL_FIRST_PLAY_NOW = "Conversion - Tutorial First Play Now";
    public static final String CONVERSION_TUTORIAL_FIRST_RANDOM_GAME = "Conversion - Tutorial First Random Game";
    public static final String CONVERSION_FIRST_CATEGORY_PLAY_BUTTON = "Conversion - First Category Play Button";
    public static final String CONVERSION_FIRST_EXTRA_SPIN = "Conversion - First Extra Spin";
    public static final String CONVERSION_FIRST_GAME_SPIN = "Conversion - First Game Spin";
    public static final String CONVERSION_FIRST_GEM_WON = "Conversion - First Gem Won";
    public static final String CONVERSION_FIRST_QUESTION_ANSWER = "Conversion - First Question Answer";
    public static final String CONVERSION_REGISTER_OK = "Conversion - Register OK";
    public static final String CONVERSION_LOGOUT = "Conversion - Logout";
    public static final String CONVERSION_SHOW_LANDING = "Conversion - Show Landing";
    public static final String CONVERSION_CLICK_BUTTON = "Conversion - Click button";
    public static final String CONVERSION_COUNTRY_CONFIRM = "Conversion - Country Confirm";
    /**
     * Uses the short lowercase form even though the constants around it use the "Conversion - "
     * form.
     */
    public static final String CONVERSION_POST_LOGIN = "cnv_post_login";
    public static final String GACHA_START_TUTORIAL = "Gacha - Start Tutorial";
    public static final String GACHA_SKIP_TUTORIAL = "Gacha - Omit Tutorial";
    /**
     * The seven tutorial steps are separate constants. No method here turns a step number into a
     * name, so any mapping from an index has to pick the constant itself.
     */
    public static final String GACHA_TUTORIAL_STEP_1 = "Gacha - Tutorial Step 1";
    public static final String GACHA_TUTORIAL_STEP_2 = "Gacha - Tutorial Step 2";
    public static final String GACHA_TUTORIAL_STEP_3 = "Gacha - Tutorial Step 3";
    public static final String GACHA_TUTORIAL_STEP_4 = "Gacha - Tutorial Step 4";
    public static final String GACHA_TUTORIAL_STEP_5 = "Gacha - Tutorial Step 5";
    public static final String GACHA_TUTORIAL_STEP_6 = "Gacha - Tutorial Step 6";
    public static final String GACHA_TUTORIAL_STEP_7 = "Gacha - Tutorial Step 7";
    public static final String GACHA_PUSH_ON_MACHINE_BUTTON = "Gacha - Push on Gacha Machine";
    public static final String GACHA_REPLACE_CARD = "Gacha - Replace Gacha Card";
    public static final String GACHA_PRIZE_COLLECT = "Gacha - Prize collect";
    /**
     * Despite the GACHA_ prefix, these three are lowercase words, not "Gacha - " event names.
     * GACHA_DASHBOARD holds the same string as DASHBOARD and VALUE_REFERAL_DASHBOARD.
     */
    public static final String GACHA_ALBUM = "album";
    public static final String GACHA_DASHBOARD = "dashboard";
    public static final String GACHA_MACHINE_TEMPORARY = "machine_temporary";
    public static final String EXCHANGE_CLOSE = "Exchange - Close";
    public static final String EXCHANGE_PUSH_ON_EXCHANGE_MACHINE = "Exchange - Push on Exchange Machine";
    public static final String EXCHANGE_ENTER_EXCHANGE = "Exchange - Enter exchange";
    public static final String GAMEPLAY_CREATE_GAME = "Gameplay - Create game";
    public static final String GAMEPLAY_USE_POWER_UP = "Gameplay - Use PU";
    public static final String GAMEPLAY_USE_EXTRA_SPIN = "Gameplay - Use Extra Spin";
    public static final String GAMEPLAY_GIVE_UP = "Gameplay - Give Up";
    public static final String GAMEPLAY_OUT_OF_COINS = "Gameplay - Out of Coins";
    public static final String GAMEPLAY_OUT_OF_LIVES = "Gameplay - Out of lives";
    public static final String GAMEPLAY_BACKUP_QUESTION_USED = "Gameplay - Backup Question Used";
    public static final String GAMEPLAY_TURN_FINISH = "Gameplay - Turn finished";
    public static final String GAMEPLAY_CROWN_WON = "Gameplay - Crown won";
    public static final String GAMEPLAY_GAME_FINISH = "Gameplay - Game finish";
    public static final String GAMEPLAY_ACHIEVEMENT_WON = "Gameplay - Achievement Won";
    public static final String MONETIZATION_GET_LIVES = "Monetization - Get Lives";
    public static final String MONETIZATION_BUY_LIVES = "Monetization - Buy Lives";
    public static final String MONETIZATION_BUY_GEMS = "Monetization - Buy Gems";
    public static final String MONETIZATION_BUY_COINS = "Monetization - Buy Coins";
    public static final String MONETIZATION_REQUESTS = "Monetization - Requests";
    public static final String MONETIZATION_GET_SECOND_CHANCE = "Monetization - Get Second Chance";
    public static final String MONETIZATION_GET_SECOND_CHANCE_PRO = "Monetization - Get Second Chance Pro";
    public static final String SOCIAL_FOLLOW_PLAYER = "Social - Follow player";
    public static final String SOCIAL_NEW_CHAT = "Social - New chat";
    public static final String SOCIAL_SHARE_GACHA_CARD = "Social - Share Gacha Card";
    public static final String SOCIAL_SHARE_ACHIEVEMENT = "Social - Share Achievement";
    public static final String SOCIAL_SHARE_NEW_LEVEL = "Social - Share New Level";
    public static final String SOCIAL_SEND_EXTRA_LIVE = "Social - Send extra live";
    public static final String SOCIAL_SHARE_QUESTION = "Social - Share Question";
    public static final String SOCIAL_SHARE_OWN_PROFILE = "Social - Share Own Profile";
    public static final String SOCIAL_INVITE_MANUAL = "Social - Invite Manual";
    public static final String SOCIAL_INVITE_AUTO = "Social - Invite Auto";
    public static final String CONTENT_RATE_QUESTION_FACTORY = "Content - Rate question Factory";
    public static final String CONTENT_EDIT_QUESTION = "Content - Edit question";
    public static final String CONTENT_CHANGE_LANGUAGE = "Content - Change Language";
    public static final String CONTENT_CHANGE_CATEGORY = "Content - Change category";
    public static final String CONTENT_CHANGE_REGION = "Content - Change Region";
    public static final String CONTENT_PICK_CATEGORY = "Content - Pick Category";
    public static final String CONTENT_SEND_QUESTION = "Content - Send question";
    /**
     * Every SAMPLING_ constant from here on holds a "Navigation - " string, except
     * SAMPLING_VIEW_ANSWER, whose value takes the gpy_ form.
     */
    public static final String SAMPLING_VIEW_DASHBOARD = "Navigation - View Dashboard";
    public static final String SAMPLING_VIEW_MENU = "Navigation - View Menu";
    public static final String SAMPLING_NAVIGATION_VIEW_PROFILE_STATS = "Navigation - View Profile Stats";
    public static final String SAMPLING_NAVIGATION_VIEW_PROFILE_OWN = "Navigation - View Profile Own";
    public static final String SAMPLING_VIEW_PROFILE_THIRD = "Navigation - View Profile Third";
    public static final String SAMPLING_NAVIGATION_VIEW_PROFILE_EDIT = "Navigation - View Profile Edit";
    public static final String SAMPLING_NAVIGATION_VIEW_PROFILE_SOCIAL = "Navigation - View Profile Social";
    public static final String SAMPLING_NAVIGATION_VIEW_PROFILE_MENU_INVITE = "Navigation - View Profile Menu Invite";
    public static final String SAMPLING_NAVIGATION_VIEW_PROFILE_ALBUM = "Navigation - View Profile Album";
    public static final String SAMPLING_VIEW_RANKING = "Navigation - View Ranking";
    public static final String SAMPLING_VIEW_RANKING_HISTORY = "Navigation - View Ranking History";
    public static final String SAMPLING_VIEW_RANKING_WEEK = "Navigation - View Ranking Week";
    public static final String SAMPLING_VIEW_STORE = "Navigation - View Store";
    public static final String SAMPLING_VIEW_CHATS = "Navigation - View Chats";
    public static final String SAMPLING_VIEW_QUESTION_FACTORY = "Navigation - View Question Factory";
    public static final String SAMPLING_VIEW_QUESTION_FACTORY_RATE = "Navigation - View Question Factory Rate";
    public static final String SAMPLING_VIEW_QUESTION_FACTORY_TRANSLATE = "Navigation - View Question Factory Translate";
    public static final String SAMPLING_VIEW_QUESTION_FACTORY_SUGGEST = "Navigation - View Question Factory Suggest";
    public static final String SAMPLING_VIEW_QUESTION_FACTORY_MY_QUESTIONS = "Navigation - View Question Factory MyQuestions";
    public static final String SAMPLING_VIEW_GAME_ENDED = "Navigation - View game ended";
    public static final String SAMPLING_VIEW_GAME_ACTIVE = "Navigation - View game active";
    public static final String SAMPLING_NAVIGATION_REPORT_QUESTION = "Navigation - Report Question";
    public static final String SAMPLING_VIEW_GACHA_MACHINES = "Navigation - View Gacha Machines";
    public static final String SAMPLING_VIEW_GACHA_HELP = "Navigation - View Gacha Help";
    public static final String SAMPLING_VIEW_GACHA_CARD_DETAILS = "Navigation - View Gacha Card Detail";
    /**
     * The value gpy_view_answer has the gameplay prefix, not the Navigation form its neighbours
     * share.
     */
    public static final String SAMPLING_VIEW_ANSWER = "gpy_view_answer";
    public static final String GAMEPLAY_CHANGE_QUESTION_LANGUAGE =
        "gpy_change_question_language";
    public static final String SAMPLING_NAVIGATION_VIEW_TWITTER = "Navigation - View Twitter";
    public static final String SAMPLING_NAVIGATION_VIEW_FACEBOOK = "Navigation - View Facebook";
    public static final String SAMPLING_NAVIGATION_VIEW_SETTINGS = "Navigation - View Settings";
    public static final String SAMPLING_NAVIGATION_VIEW_ACHIEVEMENTS =
        "Navigation - View Achievements";
    /**
     * The string is "Navigation - Send Coupon", without the word View that the constant's name
     * contains.
     */
    public static final String SAMPLING_NAVIGATION_VIEW_SEND_COUPON =
        "Navigation - Send Coupon";
    public static final String SAMPLING_NAVIGATION_VIEW_HELP = "Navigation - View Help";
    public static final String SAMPLING_NAVIGATION_VIEW_BUY_PRO = "Navigation - View Buy Pro Version";
    public static final String SAMPLING_NAVIGATION_VIEW_INBOX = "Navigation - View Inbox";
    public static final String SAMPLING_NAVIGATION_VIEW_ALBUM = "Navigation - View Gacha Album";
    /**
     * Shop and profile-frame events use the short prefixed form: shp_ for the shop and frm_ for
     * frames.
     */
    public static final String SHOP_ENTER_SHOP = "shp_enter_shop";
    public static final String SHOP_ENTER_SECTION = "shp_enter_section";
    public static final String PROFILE_FRAME_PURCHASE = "frm_purchase";
    public static final String PROFILE_FRAME_PRE_PURCHASE = "frm_pre_purchase";
    public static final String PROFILE_FRAME_UNEQUIP = "frm_unequip";
    public static final String PROFILE_FRAME_EQUIP = "frm_equip";
    public static final String SHARE_GAME_RESULT_EVENT = "scl_share_game_result";
    public static final String NAVIGATION_CHANGE_PASSWORD_EVENT = "Navigation - Change Password";
    public static final String GAMEPLAY_FREE_POWER_UP_IMPRESSION = "gpy_freepu_popup";
    public static final String MONETIZATION_GET_FREE_POWER_UP = "mon_freepu_get";
    /**
     * Event name for push notifications. IN_APP and LAUNCH_APP below are two short lowercase
     * values kept beside it.
     */
    public static final String PUSH_NOTIFICATION = "push_noti";

    public static final String IN_APP = "in_app";
    public static final String LAUNCH_APP = "launch_app";

    /**
     * Plain value words. DASHBOARD equals GACHA_DASHBOARD and VALUE_REFERAL_DASHBOARD, and FRIEND
     * equals EventOpponentType.FRIEND, so a receiver of the string cannot tell which constant
     * produced it.
     */
    public static final String DASHBOARD = "dashboard";
    public static final String GAME_FINISHED = "game_finished";
    public static final String ERROR = "error";
    public static final String UNKNOWN = "";
    public static final String PROFILE = "profile";
    public static final String FRIEND = "friend";
    public static final String THIRD_PROFILE = "third_profile";
    public static final String NO_FRIEND = "no_friend";

    /**
     * Values naming where an action started from.
     */
    public static final String FACEBOOK = "facebook";
    public static final String MENU = "menu";
    public static final String TWITTER = "twitter";

    /**
     * Same strings as VALUE_RATE_LIKE and VALUE_RATE_DISLIKE.
     */
    public static final String LIKE = "like";
    public static final String DISLIKE = "dislike";

    /**
     * Same string as ATTRIBUTE_QUESTION_ID.
     */
    public static final String QUESTION_ID = "question_id";

    public static final String REPORT = "report";
    /**
     * The report codes. Each is the value for exactly one reason name in getReportCode's map, and
     * CODE_OTHER is also what that method returns for any name it does not know.
     */
    public static final String CODE_REPEATED = "repetida";
    public static final String CODE_WRONG_SPELLING_OR_GRAMMAR = "ortografia";
    public static final String CODE_OFFENSIVE_CONTENT = "contenido_inapropiado";
    public static final String CODE_WRONG_CATEGORY = "categoria_incorrecta";
    public static final String CODE_WRONG_REGION = "error_region";
    public static final String CODE_WRONG_ANSWER = "respuesta_incorrecta";
    public static final String CODE_MISSPELLED = "mal_formulada";
    public static final String CODE_OTHER = "otro";
    public static final String CODE_VERY_SPECIFIC = "muy_especifica";
    public static final String CODE_WRONG_LANGUAGE = "idioma_incorrecto";
    public static final String CODE_FUTURE_CHANGES = "cambiara_en_futuro";
    public static final String CODE_SPAM = "spam";
    /**
     * Labels for rewarded videos that grant lives, an extra spin or a second chance.
     */
    public static final String LIVES_VIDEO_REWARD = "VideoR_Lives";
    public static final String EXTRA_SPIN_REWARD = "VideoR_ESpin";
    public static final String SECOND_CHANCE_VIDEO_REWARD = "VideoR_SChance";

    /**
     * Category values. Five are the lowercase category word, but the sport constant holds the
     * plural sports.
     */
    public static final String VALUE_QUESTION_CATEGORY_ART = "art";
    public static final String VALUE_QUESTION_CATEGORY_ENTERTAINMENT = "entertainment";
    public static final String VALUE_QUESTION_CATEGORY_GEOGRAPHY = "geography";
    public static final String VALUE_QUESTION_CATEGORY_HISTORY = "history";
    public static final String VALUE_QUESTION_CATEGORY_SCIENCE = "science";
    public static final String VALUE_QUESTION_CATEGORY_SPORT = "sports";

    public static final String VALUE_RATE_LIKE = "like";
    public static final String VALUE_RATE_DISLIKE = "dislike";
    public static final String VALUE_RATE_CONTINUE = "continue";
    public static final String VALUE_MATCH_RESULT_WON = "won";
    public static final String VALUE_MATCH_RESULT_GIVE_UP = "give_up";

    /**
     * Values for the get-lives option and placement properties.
     */
    public static final String VALUE_GET_LIVES_OPTION_WATCH_VIDEO = "watch_video";
    public static final String VALUE_GET_LIVES_OPTION_SOCIAL = "social";
    public static final String VALUE_GET_LIVES_MINI_SHOP_PLACEMENT = "minishop";
    public static final String VALUE_LIVES_PRODUCT_INCREASE_5 = "increase_5";
    public static final String VALUE_LIVES_PRODUCT_INFINITE = "infinite";
    /**
     * Lives product labels written as a count followed by L, plus infinite99.
     */
    public static final String VALUE_LIVES_TEST_PRODUCT_5 = "5L";
    public static final String VALUE_LIVES_TEST_PRODUCT_10 = "10L";
    public static final String VALUE_LIVES_TEST_PRODUCT_30 = "30L";
    public static final String VALUE_LIVES_TEST_PRODUCT_50 = "50L";
    public static final String VALUE_LIVES_TEST_PRODUCT_INFINITE_99 = "infinite99";
    /**
     * Gem product labels. The 50 and 300 constants hold strings ending in PROMO, which their names
     * leave out.
     */
    public static final String VALUE_GEMS_PRODUCT_3 = "3GEMS";
    public static final String VALUE_GEMS_PRODUCT_5 = "5GEMS";
    public static final String VALUE_GEMS_PRODUCT_12 = "12GEMS";
    public static final String VALUE_GEMS_PRODUCT_32 = "32GEMS";
    public static final String VALUE_GEMS_PRODUCT_50 = "50GEMSPROMO";
    public static final String VALUE_GEMS_PRODUCT_135 = "135GEMS";
    public static final String VALUE_GEMS_PRODUCT_300 = "300GEMSPROMO";
    /**
     * Values for the PU_type property, one per kind of power-up.
     */
    public static final String VALUE_PU_TYPE_SKIP = "skip";
    public static final String VALUE_PU_TYPE_TIME = "time";
    public static final String VALUE_PU_TYPE_CHANCE = "chance";
    public static final String VALUE_PU_TYPE_BOMB = "bomb";
    public static final String VALUE_PU_TYPE_RIGHT_ANSWER = "right_answer";
    /**
     * Referral values. Several are also plain words elsewhere in this class, for example dashboard
     * and rate.
     */
    public static final String VALUE_REFERAL_DASHBOARD = "dashboard";
    public static final String VALUE_REFERAL_GALLERY = "gallery";
    public static final String VALUE_REFERAL_WRITE = "write";
    public static final String VALUE_REFERAL_PLAY_AGAIN = "play_again";
    public static final String VALUE_REFERAL_FRIEND_TAB = "friend_tab";
    public static final String VALUE_REFERAL_PROFILE = "user_profile";
    public static final String VALUE_REFERAL_TRANSLATE = "translate";
    public static final String VALUE_REFERAL_TRANSLATE_FROM = "translate_from";
    public static final String VALUE_REFERAL_TRANSLATE_TO = "translate_to";
    public static final String VALUE_REFERAL_RATE = "rate";
    public static final String VALUE_REFERAL_INVITE = "invite";
    public static final String VALUE_REFERAL_CAMERA = "camera";
    /**
     * MY_TURN and WON are both 1 and LOST is 0. The ints alone do not say whether a 1 means a turn
     * or a result.
     */
    public static final int MY_TURN = 1;
    public static final int WON = 1;
    public static final int LOST = 0;

    // Maps a report reason name to its analytics code; unknown reasons map to CODE_OTHER.
    public static String getReportCode(String reportReason) {
        // A fresh map is built on every call, so each lookup allocates it and fills all twelve
        // entries before searching. Nothing is cached between calls.
        Map<String, String> reportMap = new HashMap<>();
        reportMap.put("REPEATED", CODE_REPEATED);
        reportMap.put("WRONG_SPELLING_OR_GRAMMAR", CODE_WRONG_SPELLING_OR_GRAMMAR);
        reportMap.put("OFFENSIVE_CONTENT", CODE_OFFENSIVE_CONTENT);
        reportMap.put("WRONG_CATEGORY", CODE_WRONG_CATEGORY);
        reportMap.put("WRONG_REGION", CODE_WRONG_REGION);
        reportMap.put("WRONG_ANSWER", CODE_WRONG_ANSWER);
        reportMap.put("MISSPELLED", CODE_MISSPELLED);
        reportMap.put("OTHER", CODE_OTHER);
        reportMap.put("VERY_SPECIFIC", CODE_VERY_SPECIFIC);
        reportMap.put("WRONG_LANGUAGE", CODE_WRONG_LANGUAGE);
        reportMap.put("FUTURE_CHANGES", CODE_FUTURE_CHANGES);
        reportMap.put("SPAM", CODE_SPAM);

        // The lookup is an exact, case-sensitive match on the reason name. "WRONG_ANSWER" gives
        // "respuesta_incorrecta", but "wrong_answer" is not a key and falls through. A null reason
        // is also handled: HashMap accepts a null lookup and reports no such key here.
        if (reportMap.containsKey(reportReason)) {
            return reportMap.get(reportReason);
        }

        // Reached for any unknown name, for example "SPAM " with a trailing space. The result then
        // equals what "OTHER" maps to, so the code alone cannot tell a real OTHER report from an
        // unrecognised one.
        return CODE_OTHER;
    }

    /** The "room_referal" value of a trivia rush room's events: the room it happened in. */
    public static String getBattleRoomReferal(long roomId) {
        // String concatenation of the long: 42 gives "room_42", 0 gives "room_0", and -5 gives
        // "room_-5", since no sign check is made.
        return "room_" + roomId;
    }

    /** The "tmt_name" value of a tournament's events: the tournament it happened in. */
    public static String createTournamentName(long tournamentId) {
        // Same pattern as the room label: 7 gives "tournament_7" and a negative id keeps its minus
        // sign.
        return "tournament_" + tournamentId;
    }

    /**
     * With SOURCE retention the compiler drops every nested annotation from the class files, so
     * none can be found by reflection at run time. Most of them have no elements or constants at
     * all.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface FriendType {
    }

    /**
     * Annotation types can declare fields, which are implicitly public static final. These two are
     * reached as EventOpponentType.FRIEND and EventOpponentType.RANDOM, and FRIEND holds the same
     * string as the outer FRIEND.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EventOpponentType {
        String FRIEND = "friend";
        String RANDOM = "random";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface NewGameReferal {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DashboardRefer {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface DuelChartReferal {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PhotoFrom {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GachaCardDetailRefer {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SettingsReferal {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayerTurn {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameFinished {
    }


    /**
     * Carries the three game-type strings classic, battle and other. BATTLE is the only one of the
     * three that appears nowhere else in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameType {
        String CLASSIC = "classic";
        String BATTLE = "battle";
        String OTHER = "other";
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RateQuestion {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface QuestionRate {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SocialShareAppName {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SocialFollowPlayerReferal {

    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ContentReferal {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GetLivesPlacement {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GetLivesOption {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LivesProductType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GemProductType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface GameResult {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface QuestionCategory {
    }

    /**
     * Like most annotation types here, it is empty and source-only, so it adds no check or value
     * of its own to compiled code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PowerUp {
    }

}
