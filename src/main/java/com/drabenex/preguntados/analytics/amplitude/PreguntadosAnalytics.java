/*
 * Collects the app's analytics calls into one class: each track method builds a UserInfoAttributes
 * bag of named values and passes it, with a key from PreguntadosUserInfoKey or
 * PreguntadosUserPropertiesKeys, to UserInfoAnalytics as a custom event or a user property. Static
 * methods take the Context from the caller. Instance methods use the Context given to the
 * constructor, and trackGameFinished also sends a fixed-name event to the tracker taken from
 * BrazeTracker. Private helpers turn game objects, products and enums into short labels or counts,
 * such as a match result, a product name or a crown count. Three static methods return fixed
 * arrays of keys, grouped by area, for whatever code sets up the analytics back ends.
 */
package com.drabenex.preguntados.analytics.amplitude;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.datasource.dto.AchievementDTO;
import com.drabenex.gamescommon.shop.dto.ProductDTO;
import com.drabenex.preguntados.ads.v2.core.tracker.AdMetrics;
import com.drabenex.preguntados.appboy.BrazeTracker;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.datasource.dto.DashboardDTO;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.ProfileDTO;
import com.drabenex.preguntados.datasource.dto.ProfileStatisticsDTO;
import com.drabenex.preguntados.datasource.dto.enums.OpponentType;
import com.drabenex.preguntados.datasource.dto.enums.PowerUp;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionCategory;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionDisapprovalReason;
import com.drabenex.preguntados.questionsfactory.dto.enums.QuestionType;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.gacha.datasource.GachaMachineDTO;
import com.drabenex.preguntados.gacha.tutorial.dashboard.DashboardGachaStep;
import com.drabenex.preguntados.gacha.tutorial.machine.MachineRoomStep;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.ui.tutorial.holetutorial.TutorialState;
import com.drabenex.useranalytics.UserInfoAnalytics;
import com.drabenex.useranalytics.UserInfoAttributes;
import com.drabenex.useranalytics.UserInfoKey;

import java.util.List;
import java.util.Locale;

/**
 * Deprecated as a whole, so each member carries the marking too. Instances hold only a Context and
 * a tracker reference, so creating one is cheap; the static methods need no instance at all.
 */
@Deprecated
public class PreguntadosAnalytics {

    /**
     * Public string constants for other code to use; COINS holds the same text as Validation.COIN.
     */
    public final static String SPINS = "spin_in_stock";
    public final static String COINS = "coins";
    /**
     * The two values of the game_type attribute: trackPowerUpUse chooses between them with its
     * isDuel flag, and trackViewAnswer always sends CLASSIC.
     */
    private static final String DUEL = "duel";
    private static final String CLASSIC = "classic";
    /**
     * Shared by the turn-finish, game-finish and give-up events, so all three send the game id
     * under the same attribute name.
     */
    private static final String ATTRIBUTE_GAME_ID = "game_id";
    private static final String ATTRIBUTE_GAME_TYPE = "game_type";
    private static final String ATTRIBUTE_REFERRAL = "referral";
    /**
     * The two values trackOutOfLivesEvent can send as "referal", one for each public out-of-lives
     * method.
     */
    private static final String REFERRAL_NEW_GAME = "new_game";
    private static final String REFERRAL_TURN_FINISHED = "turn_finished";
    /**
     * Public constant for other code; no method in this class reads it.
     */
    public static final String VIDEO_REWARD = "video_reward";

    /**
     * Taken once in the constructor. Only trackGameFinished uses it, to send an event without
     * attributes next to the normal one.
     */
    private final BrazeTracker appboyTracker;
    /**
     * Used by every instance method except trackFirstQuestionAnswer, which is passed its own
     * Context.
     */
    private final Context context;

    /**
     * Keeps the given Context for the instance methods. The tracker comes from the static
     * BrazeTracker.getTracker(), so every instance shares whatever object that call returns.
     */
    public PreguntadosAnalytics(Context context) {
        this.context = context;
        this.appboyTracker = BrazeTracker.getTracker();
    }

    /**
     * Builds a new array on each call, so a caller can change it without affecting later calls.
     * Three keys are constants; the interstitial impression key comes from AdMetrics at call time.
     * MONETIZATION_GET_SECOND_CHANCE also appears in the sampled list.
     */
    public static UserInfoKey[] getAppsFlyerKeys() {
        return new UserInfoKey[]{
                PreguntadosUserInfoKey.CONVERSION_POST_LOGIN,
                PreguntadosUserInfoKey.CONVERSION_REGISTER_OK,
                AdMetrics.interstitialImpressionEvent(),
                PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE
        };
    }

    /**
     * Event keys grouped by area (conversion, gameplay, monetization, content, social, gacha,
     * banner, exchange, sampling) and followed by two more. A new array is built on every call. A
     * new event key that should belong to this group must be added here as well as to the method
     * that sends it.
     */
    public static UserInfoKey[] getSampledInfoKeys() {
        return new UserInfoKey[]{
                //CONVERSION
                PreguntadosUserInfoKey.CONVERSION_COUNTRY_CONFIRM,
                PreguntadosUserInfoKey.CONVERSION_TUTORIAL_FIRST_RANDOM_GAME,
                PreguntadosUserInfoKey.CONVERSION_TUTORIAL_FIRST_PLAY_NOW,
                PreguntadosUserInfoKey.CONVERSION_FIRST_GAME_SPIN,
                PreguntadosUserInfoKey.CONVERSION_FIRST_EXTRA_SPIN,
                PreguntadosUserInfoKey.CONVERSION_FIRST_CATEGORY_PLAY_BUTTON,
                PreguntadosUserInfoKey.CONVERSION_FIRST_QUESTION_ANSWER,
                PreguntadosUserInfoKey.CONVERSION_TUTORIAL_CLOSE,
                //GAMEPLAY
                PreguntadosUserInfoKey.GAMEPLAY_ACHIEVEMENT_WON,
                PreguntadosUserInfoKey.GAMEPLAY_CREATE_GAME,
                PreguntadosUserInfoKey.GAMEPLAY_USE_EXTRA_SPIN,
                PreguntadosUserInfoKey.GAMEPLAY_USE_POWER_UP,
                PreguntadosUserInfoKey.GAMEPLAY_TURN_FINISH,
                PreguntadosUserInfoKey.GAMEPLAY_CROWN_WON,
                PreguntadosUserInfoKey.GAMEPLAY_OUT_OF_LIVES,
                PreguntadosUserInfoKey.GAMEPLAY_OUT_OF_COINS,
                PreguntadosUserInfoKey.GAMEPLAY_GAME_FINISH,
                PreguntadosUserInfoKey.GAMEPLAY_GIVE_UP,
                PreguntadosUserInfoKey.GAMEPLAY_BACKUP_QUESTION_USED,
                PreguntadosUserInfoKey.GAMEPLAY_FREE_POWER_UP_IMPRESSION,
                PreguntadosUserInfoKey.GAMEPLAY_CHANGE_QUESTION_LANGUAGE,
                //MONETIZATION
                PreguntadosUserInfoKey.MONETIZATION_BUY_GEMS,
                PreguntadosUserInfoKey.MONETIZATION_BUY_COINS,
                PreguntadosUserInfoKey.MONETIZATION_BUY_LIVES,
                PreguntadosUserInfoKey.MONETIZATION_GET_LIVES,
                PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE,
                PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE_PRO,
                PreguntadosUserInfoKey.MONETIZATION_REQUESTS,
                PreguntadosUserInfoKey.MONETIZATION_GET_FREE_POWER_UP,
                //CONTENT
                PreguntadosUserInfoKey.CONTENT_PICK_CATEGORY,
                PreguntadosUserInfoKey.CONTENT_CHANGE_CATEGORY,
                PreguntadosUserInfoKey.CONTENT_CHANGE_REGION,
                PreguntadosUserInfoKey.CONTENT_CHANGE_LANGUAGE,
                PreguntadosUserInfoKey.CONTENT_SEND_QUESTION,
                PreguntadosUserInfoKey.CONTENT_EDIT_QUESTION,
                PreguntadosUserInfoKey.CONTENT_RATE_QUESTION_FACTORY,
                //SOCIAL
                PreguntadosUserInfoKey.SOCIAL_NEW_CHAT,
                PreguntadosUserInfoKey.SOCIAL_FOLLOW_PLAYER,
                PreguntadosUserInfoKey.SOCIAL_SEND_EXTRA_LIVE,
                PreguntadosUserInfoKey.SOCIAL_INVITE_MANUAL,
                PreguntadosUserInfoKey.SOCIAL_SHARE_GACHA_CARD,
                PreguntadosUserInfoKey.SOCIAL_SHARE_QUESTION,
                PreguntadosUserInfoKey.SOCIAL_SHARE_OWN_PROFILE,
                PreguntadosUserInfoKey.SOCIAL_SHARE_ACHIEVEMENT,
                PreguntadosUserInfoKey.SOCIAL_SHARE_NEW_LEVEL,
                PreguntadosUserInfoKey.SOCIAL_GIFT_SELECT_FRIENDS,
                PreguntadosUserInfoKey.SOCIAL_SHARE_RANKING,
                //GACHA
                PreguntadosUserInfoKey.GACHA_PRIZE_COLLECT,
                PreguntadosUserInfoKey.GACHA_REPLACE_CARD,
                PreguntadosUserInfoKey.GACHA_PUSH_ON_MACHINE_BUTTON,
                PreguntadosUserInfoKey.GACHA_START_TUTORIAL,
                PreguntadosUserInfoKey.GACHA_SKIP_TUTORIAL,
                PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_1,
                PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_2,
                PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_3,
                PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_4,
                PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_5,
                PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_6,
                PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_7,
                //BANNER
                PreguntadosUserInfoKey.BANNER_LOCO_TAP,
                //EXCHANGE
                PreguntadosUserInfoKey.EXCHANGE_ENTER_EXCHANGE,
                PreguntadosUserInfoKey.EXCHANGE_PUSH_ON_EXCHANGE_MACHINE,
                PreguntadosUserInfoKey.EXCHANGE_CLOSE,
                //SAMPLING
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_OWN,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_STATS,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_SOCIAL,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_ALBUM,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_ALBUM,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_EDIT,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_MENU_INVITE,
                PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY,
                PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY_SUGGEST,
                PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY_RATE,
                PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY_TRANSLATE,
                PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY_MY_QUESTIONS,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_FACEBOOK,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_INBOX,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_TWITTER,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_SETTINGS,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_HELP,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_BUY_PRO,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_SEND_COUPON,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_ACHIEVEMENTS,
                PreguntadosUserInfoKey.SAMPLING_VIEW_MENU,
                PreguntadosUserInfoKey.SAMPLING_VIEW_RANKING,
                PreguntadosUserInfoKey.SAMPLING_VIEW_RANKING_HISTORY,
                PreguntadosUserInfoKey.SAMPLING_VIEW_RANKING_WEEK,
                PreguntadosUserInfoKey.SAMPLING_VIEW_DASHBOARD,
                PreguntadosUserInfoKey.SAMPLING_VIEW_GAME_ENDED,
                PreguntadosUserInfoKey.SAMPLING_VIEW_GAME_ACTIVE,
                PreguntadosUserInfoKey.SAMPLING_VIEW_CHATS,
                PreguntadosUserInfoKey.SAMPLING_VIEW_PROFILE_THIRD,
                PreguntadosUserInfoKey.SAMPLING_VIEW_GACHA_CARD_DETAILS,
                PreguntadosUserInfoKey.SAMPLING_VIEW_GACHA_MACHINES,
                PreguntadosUserInfoKey.SAMPLING_VIEW_GACHA_HELP,
                PreguntadosUserInfoKey.SAMPLING_NAVIGATION_REPORT_QUESTION,
                PreguntadosUserInfoKey.SAMPLING_VIEW_ANSWER,

                PreguntadosUserInfoKey.SHARE_GAME_RESULT_EVENT,

                PreguntadosUserInfoKey.GPY_NEW_LEVEL_POPUP

        };
    }

    /**
     * The user-property keys, grouped into identity, balances, counts, account flags, tags and
     * segments, category performance, game states and settings. trackProfile sets four of them
     * (level, friends count, games played, achievements won), and trackAppConfig sets or clears
     * USER_PROPERTY_TAG.
     */
    public static UserInfoKey[] getUserPropertiesKeys() {
        return new UserInfoKey[]{
                PreguntadosUserPropertiesKeys.USER_PROPERTY_USER_ID,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_REGISTER_TYPE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_USER_NAME,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_IS_SOCIAL,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_NAME,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_ID,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_AGE_RANGE_MIN,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_FACEBOOK_AGE_RANGE_MAX,

                PreguntadosUserPropertiesKeys.USER_PROPERTY_LEVEL,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_LIVES_LIMIT,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_COINS_BALANCE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_GEMS_BALANCE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_LIVES_BALANCE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_RIGHT_ANSWER_BALANCE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_CREDITS_BALANCE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_FREE_SECOND_CHANCE_BALANCE,

                PreguntadosUserPropertiesKeys.USER_PROPERTY_FRIENDS_COUNT,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_GAMES_PLAYED,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_ACHIEVEMENTS_WON,

                PreguntadosUserPropertiesKeys.USER_PROPERTY_IS_PRO,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_TAG,

                PreguntadosUserPropertiesKeys.USER_PROPERTY_DAYS_SINCE_JOIN,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_BI_TAGS,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_MOD_1000,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_GENDER,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_ACTIVE_CLASSIC_GAMES,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_MAIL,

                PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_ARTS,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_ENTERTAINMENT,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_GEOGRAPHY,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_HISTORY,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_SCIENCE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PERFORMANCE_SPORTS,

                PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_FIRST_MOVE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_OPP_APPROVAL,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_PENDING_MY_APPROVAL,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_CLASSIC_GAMES_ACTIVE,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_CLASSIC_ENDED_GAMES,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_CLASSIC_TOURNAMENT_SEGMENT,

                PreguntadosUserPropertiesKeys.USER_PROPERTY_OS_PUSH_ENABLED,
                PreguntadosUserPropertiesKeys.USER_PROPERTY_SETTINGS_QUESTIONS_IMG_ENABLED
        };
    }

    /**
     * Sends only the key, with no attributes; the static Context-taking methods that follow use
     * the same pattern.
     */
    public static void trackBackupQuestionUsed(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_BACKUP_QUESTION_USED);
    }

    public static void trackContentChangeCategory(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_CHANGE_CATEGORY);
    }

    /**
     * The attribute name is spelled "referal" here and in every other referal attribute in this
     * class; keep that spelling, or the attribute will arrive under a different name.
     */
    public static void trackContentChangeLanguage(final Context context, final String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_CHANGE_LANGUAGE, attributes);
    }

    /**
     * Same shape as trackContentChangeLanguage, but sent under the region key.
     */
    public static void trackContentChangeRegion(final Context context, final String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_CHANGE_REGION, attributes);
    }

    public static void trackContentEditQuestion(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_EDIT_QUESTION);
    }

    public static void trackContentPickCategory(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_PICK_CATEGORY);
    }

    /**
     * rate is sent as given. report_reason is added only when a reason exists, while media_type is
     * always added, so questionType must not be null: getMediaType calls toString on it.
     */
    public static void trackContentRateQuestionFactory(final Context context, final String rate, final QuestionType questionType, @Nullable final QuestionDisapprovalReason reason) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("rate", rate);
        // A rating without a disapproval reason sends no report_reason attribute at all, rather
        // than a null value.
        if (reason != null) {
            attributes.add("report_reason", reason.toString().toLowerCase(Locale.US));
        }
        // A NORMAL question is sent as "text"; any other type is sent as its lowercased name.
        attributes.add("media_type", getMediaType(questionType));
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_RATE_QUESTION_FACTORY, attributes);
    }

    /**
     * Unlike trackContentRateQuestionFactory, the question type is optional here.
     */
    public static void trackContentSendQuestion(final Context context, final String referal, @Nullable final QuestionType type) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        // With a null type the event carries only "referal".
        if (type != null) {
            attributes.add("media_type", getMediaType(type));
        }
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONTENT_SEND_QUESTION, attributes);
    }

    /**
     * Sends NAVIGATION_CHANGE_PASSWORD with no attributes.
     */
    public static void trackEditPassword(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.NAVIGATION_CHANGE_PASSWORD);
    }

    /**
     * The card's id is sent under "card_code", so card must not be null.
     */
    public static void trackGachaCollectPrizeEvent(final Context context, final GachaCardDTO card) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("card_code", card.getId());
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_PRIZE_COLLECT, attributes);
    }

    public static void trackGachaStartTutorial(Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_START_TUTORIAL);
    }

    /**
     * Sends GACHA_REPLACE_CARD with no attributes.
     */
    public static void trackGrachaReplaceCard(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_REPLACE_CARD);
    }

    /**
     * Sends one GAMEPLAY_ACHIEVEMENT_WON event for each achievement in the list, each with a new
     * attribute bag; an empty list sends nothing. The list must not be null.
     */
    public static void trackNewAchievements(final Context context, final List<AchievementDTO> newAchievements) {
        for (AchievementDTO achievement : newAchievements) {
            // Achievements whose id equals sFacebookAchievementId (1) are skipped; for example,
            // ids 1, 4 and 7 send two events, for 4 and 7.
            if (achievement.getId() != sFacebookAchievementId) {
                UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
                userInfoAttributes.add("achievement_id", achievement.getId());
                UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_ACHIEVEMENT_WON, userInfoAttributes);
            }
        }
    }

    /**
     * The level is sent as a number under "level".
     */
    public static void trackNewLevelPopup(Context context, int level) {
        UserInfoAttributes userInfoAttributes = new UserInfoAttributes();
        userInfoAttributes.add("level", level);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GPY_NEW_LEVEL_POPUP, userInfoAttributes);
    }

    /**
     * Sets four user properties with four separate calls, in this order. profile, its level, its
     * statistics and its achievement list must all be non-null, because each is dereferenced with
     * no check.
     */
    public static void trackProfile(final Context context, final ProfileDTO profile) {
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_LEVEL, profile.getLevel().getLevel());
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_FRIENDS_COUNT, profile.getFriendsCount());
        // Total games from won and lost counts in both modes; see countGamesPlayed.
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_GAMES_PLAYED, countGamesPlayed(profile.getStatistics()));
        // Counts only achievements whose status is OBTAINED, not every achievement in the list.
        UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_ACHIEVEMENTS_WON, countObtainedAchievements(profile.getAchievements()));
    }

    /**
     * The completed purchase. It sends the same attributes as trackPurchaseCoinsIntentEvent,
     * except that purchase_completed is true.
     */
    public static void trackPurchaseCoinsEvent(final Context context, final Product product, final long coinBalance, final boolean featured, final boolean promo) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        // The product label joins the quantity and the promo flag, for example 1000 and a promo
        // give "1000X PROMO"; see getCoinsProductName.
        attributes.add("coins_product", getCoinsProductName(product.getQuantity(), promo));
        attributes.add("is_promo", promo);
        // The coin balance is whatever the caller passes. The gem and lives events read their
        // balance themselves.
        attributes.add("coins_balance", coinBalance);
        attributes.add("is_featured", featured);
        // This flag alone tells a completed buy apart from an intent, since both are sent under
        // MONETIZATION_BUY_COINS.
        attributes.add("purchase_completed", true);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_BUY_COINS, attributes);
    }

    /**
     * The purchase intent: the same attributes as trackPurchaseCoinsEvent, but purchase_completed
     * is false.
     */
    public static void trackPurchaseCoinsIntentEvent(final Context context, final Product product, final long coinBalance, final boolean featured, final boolean promo) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("coins_product", getCoinsProductName(product.getQuantity(), promo));
        attributes.add("is_promo", promo);
        attributes.add("coins_balance", coinBalance);
        attributes.add("is_featured", featured);
        attributes.add("purchase_completed", false);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_BUY_COINS, attributes);
    }

    /**
     * The completed gem purchase. Its only difference from trackPurchaseGemIntentEvent is
     * purchase_completed set to true.
     */
    public static void trackPurchaseGemEvent(final Context context, final Product product, final boolean featured, final boolean promo) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        // The promo flag does not affect this label; only the quantity does, so 50 is always
        // "50GEMSPROMO" and 12 is always "12GEMS".
        attributes.add("gems_product", getGemsProductName(product.getQuantity()));
        attributes.add("is_promo", promo);
        // The balance is read from the data source when the event is built, so it shows the value
        // stored at that moment, not a value passed in.
        attributes.add("gems_balance", PreguntadosDataSourceFactory.provideDataSource().getGems());
        attributes.add("is_featured", featured);
        attributes.add("purchase_completed", true);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_BUY_GEMS, attributes);
    }

    /**
     * The gem purchase intent: the same as trackPurchaseGemEvent, but purchase_completed is false.
     */
    public static void trackPurchaseGemIntentEvent(final Context context, final Product product, final boolean featured, final boolean promo) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("gems_product", getGemsProductName(product.getQuantity()));
        attributes.add("is_promo", promo);
        attributes.add("gems_balance", PreguntadosDataSourceFactory.provideDataSource().getGems());
        attributes.add("is_featured", featured);
        attributes.add("purchase_completed", false);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_BUY_GEMS, attributes);
    }

    /**
     * The lives balance comes from a new economy service, looked up under "LIVES" each time this
     * runs.
     */
    public static void trackPurchaseLivesEvent(final Context context, final ProductDTO product, final boolean featured, final boolean promo) {
        final long ownedLives = PreguntadosEconomyServiceFactory.create(context).find("LIVES");
        final UserInfoAttributes attributes = new UserInfoAttributes();
        // The label depends on the quantity and, for 5 or -1, on the item type or the price; see
        // getLivesProductName.
        attributes.add("lives_product", getLivesProductName(product));
        attributes.add("is_promo", promo);
        attributes.add("lives_balance", ownedLives);
        attributes.add("is_featured", featured);
        attributes.add("purchase_completed", true);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_BUY_LIVES, attributes);
    }

    /**
     * The lives purchase intent: the same steps as trackPurchaseLivesEvent, but purchase_completed
     * is false.
     */
    public static void trackPurchaseLivesIntentEvent(final Context context, final ProductDTO product, final boolean featured, final boolean promo) {
        final long ownedLives = PreguntadosEconomyServiceFactory.create(context).find("LIVES");
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("lives_product", getLivesProductName(product));
        attributes.add("is_promo", promo);
        attributes.add("lives_balance", ownedLives);
        attributes.add("is_featured", featured);
        attributes.add("purchase_completed", false);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_BUY_LIVES, attributes);
    }

    /**
     * tutorialType must be non-null because equals is called on it.
     */
    public static void trackSkipTutorial(final Context context, @TutorialType final String tutorialType) {
        // Only TUTORIAL_GACHA is acted on; any other tutorial type returns without sending
        // anything.
        if (tutorialType.equals(TUTORIAL_GACHA)) {
            trackSkipGachaTutorial(context);
        }
    }

    public static void trackSocialInviteManual(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_INVITE_MANUAL);
    }

    public static void trackSocialNewChat(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_NEW_CHAT);
    }

    /**
     * Sends under the same key as trackSocialSendLives, but with only "referal" and no "success"
     * attribute.
     */
    @Deprecated
    public static void trackSocialSendExtraLive(Context context, String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_SEND_EXTRA_LIVE, attributes);
    }

    /**
     * Like the three share methods after it, this sends one "app_name" attribute; only the event
     * key differs.
     */
    public static void trackSocialShareAchievement(final Context context, final String appName) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("app_name", appName);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_SHARE_ACHIEVEMENT, attributes);
    }

    public static void trackSocialShareGachaCard(final Context context, final String appName) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("app_name", appName);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_SHARE_GACHA_CARD, attributes);
    }

    public static void trackSocialShareNewLevel(final Context context, final String appName) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("app_name", appName);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_SHARE_NEW_LEVEL, attributes);
    }

    public static void trackSocialShareOwnProfile(final Context context, final String appName) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("app_name", appName);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_SHARE_OWN_PROFILE, attributes);
    }

    /**
     * The question id is sent as a number.
     */
    public static void trackSocialShareQuestion(final Context context, final int questionId) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("question_id", questionId);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_SHARE_QUESTION, attributes);
    }

    /**
     * Sends "3crowns", the game id and the opponent type as given.
     */
    public static void trackTurnFinished(final Context context, boolean threeCrowns, Long gameId, String opponentType) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("3crowns", threeCrowns);
        // longValue unboxes the Long, so gameId must not be null.
        attributes.add(ATTRIBUTE_GAME_ID, gameId.longValue());
        attributes.add("opponent_type", opponentType);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_TURN_FINISH, attributes);
    }

    /**
     * Like trackSkipTutorial, this calls equals on tutorialType, so it must be non-null. Only the
     * gacha tutorial is tracked, and only for the steps listed in trackGachaTutorialStep.
     */
    public static void trackTutorialState(final Context context, @TutorialType final String tutorialType, final TutorialState tutorialState) {
        if (tutorialType.equals(TUTORIAL_GACHA)) {
            trackGachaTutorialStep(context, tutorialState);
        }
    }

    /**
     * A tag sets the USER_PROPERTY_TAG user property; null clears it.
     */
    public void trackAppConfig(String tag) {
        // Null means no tag, so the property is unset rather than set to null.
        if (tag == null) {
            UserInfoAnalytics.unsetProperty(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_TAG);
        } else {
            UserInfoAnalytics.trackCustomUserAttribute(context, PreguntadosUserPropertiesKeys.USER_PROPERTY_TAG, tag);
        }
    }

    /**
     * Sends EXCHANGE_CLOSE with no attributes; trackEnterToTradeRoom below sends the matching
     * enter key.
     */
    public void trackCloseTradeRoom() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.EXCHANGE_CLOSE);
    }

    public void trackEnterToTradeRoom() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.EXCHANGE_ENTER_EXCHANGE);
    }

    /**
     * The string is sent as given under "validation_used"; RespinType holds no list of allowed
     * values.
     */
    public void trackExtraSpinUse(@RespinType final String validation) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("validation_used", validation);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_USE_EXTRA_SPIN, attributes);
    }

    /**
     * This instance method uses the Context passed to it, not the one in the context field.
     */
    public void trackFirstQuestionAnswer(final Context context, boolean isCorrect) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("is_correct", isCorrect);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.CONVERSION_FIRST_QUESTION_ANSWER, attributes);
    }

    public void trackFreePowerUpPopupImpression() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_FREE_POWER_UP_IMPRESSION);
    }

    /**
     * Sends the machine's name and the number of cards it still holds.
     */
    public void trackGachaMachinePushButtonEvent(final GachaMachineDTO machine) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("machine_name", machine.getName());
        attributes.add("cards_left", machine.getRemainingCards());
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_PUSH_ON_MACHINE_BUTTON, attributes);
    }

    /**
     * Sends two events: a fixed-name event without attributes through appboyTracker, then
     * GAMEPLAY_GAME_FINISH with the game details. game must not be null.
     */
    public void trackGameFinished(GameDTO game) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(ATTRIBUTE_GAME_ID, game.getId());
        // The duration comes from the game object, in whatever unit finishedDuration returns.
        attributes.add("total_time", game.finishedDuration());
        attributes.add("total_rounds_played", game.getRoundNumber());
        // One of "won", "give_up" or "lost"; see getMatchResult.
        attributes.add("match_result", getMatchResult(game));
        // Returns 0 instead of failing when the player info or its crown list is missing.
        attributes.add("crowns_won", countCrownsWon(game));
        attributes.add("opponent", getOpponentLabel(game));
        // The fixed name is sent before the main event, in the same call.
        appboyTracker.trackCustomEvent(context, "Gameplay - Game finish");
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_GAME_FINISH, attributes);
    }

    /**
     * A give-up sends GAMEPLAY_GIVE_UP first, then the full game-finish pair through
     * trackGameFinished: three events for one resignation.
     */
    public void trackGiveUp(GameDTO game) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(ATTRIBUTE_GAME_ID, game.getId());
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_GIVE_UP, attributes);
        // Called after the give-up event, so the two game-finish events come after it;
        // getMatchResult reports "give_up" only if the game is already marked as resigned.
        trackGameFinished(game);
    }

    /**
     * Both values are sent as given under MONETIZATION_GET_LIVES.
     */
    public void trackLivesRefillIntentEvent(final String getLivesOption, final String placement) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("get_lives_option", getLivesOption);
        attributes.add("placement", placement);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_GET_LIVES, attributes);
    }

    public void trackMonetizationGetFreePowerUp() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_GET_FREE_POWER_UP);
    }

    /**
     * One method for both kinds of second chance; isPro only chooses the key, and the attributes
     * stay the same.
     */
    public void trackMonetizationGetSecondChance(boolean isPro, @VideoValidation String validation, @Placement String placement) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("placement", placement);
        attributes.add("validation", validation);
        // isPro true gives the PRO key, false the plain key.
        UserInfoAnalytics.trackCustomEvent(context, getSecondChanceKey(isPro), attributes);
    }

    /**
     * Same attributes as trackMonetizationGetSecondChance, but always under the plain key.
     */
    public void trackMonetizationGetSecondChanceLite(@Validation String userValidation, @Placement String placementName) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("placement", placementName);
        attributes.add("validation", userValidation);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE, attributes);
    }

    /**
     * Same as the method above, but always under the PRO key.
     */
    public void trackMonetizationGetSecondChancePro(@Validation String userValidation, @Placement String placementName) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("placement", placementName);
        attributes.add("validation", userValidation);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE_PRO, attributes);
    }

    public void trackOutOfCoins() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_OUT_OF_COINS);
    }

    /**
     * Sends the out-of-lives event with "referal" set to "new_game".
     */
    public void trackOutOfLivesFromNewGame() {
        trackOutOfLivesEvent(REFERRAL_NEW_GAME);
    }

    /**
     * Sends the out-of-lives event with "referal" set to "turn_finished".
     */
    public void trackOutOfLivesFromTurnFinished() {
        trackOutOfLivesEvent(REFERRAL_TURN_FINISHED);
    }

    /**
     * Sends eight attributes for one power-up use. powerUp must be non-null, since a switch on a
     * null enum throws.
     */
    public void trackPowerUpUse(PowerUp powerUp, QuestionCategory category, boolean isDuel, int questionId, OpponentType opponent, String validation, boolean isCrownQuestion, boolean isShowingCookie) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("PU_type", getPowerUpName(powerUp));
        // The category label comes from the companion object of PropertyToTrackParser.
        attributes.add("question_category", PropertyToTrackParser.Companion.getQuestionCategoryToTrack(category));
        // isDuel true gives "duel", false gives "classic".
        attributes.add(ATTRIBUTE_GAME_TYPE, isDuel ? DUEL : CLASSIC);
        attributes.add("is_crown_question", isCrownQuestion);
        // Only OpponentType.RANDOM gives "random"; every other value, null included, gives
        // "friend".
        attributes.add("opponent", opponent == OpponentType.RANDOM ? "random" : "friend");
        attributes.add("question_id", questionId);
        attributes.add("validation_used", validation);
        attributes.add("cookie_shown", isShowingCookie);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_USE_POWER_UP, attributes);
    }

    /**
     * The parameter is sent under "gem_awarded".
     */
    public void trackPushOnTradeStand(boolean gemAwareded) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("gem_awarded", gemAwareded);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.EXCHANGE_PUSH_ON_EXCHANGE_MACHINE, attributes);
    }

    /**
     * The report code is sent as given under "report_code".
     */
    public void trackSamplingNavigationReportQuestion(String code) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("report_code", code);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_REPORT_QUESTION, attributes);
    }

    public void trackSamplingViewAchievements() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_ACHIEVEMENTS);
    }

    public void trackSamplingViewAlbum() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_ALBUM);
    }

    public void trackSamplingViewBuyPro() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_BUY_PRO);
    }

    public void trackSamplingViewChats() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_CHATS);
    }

    /**
     * The dashboard view event with one "referal" attribute.
     */
    public void trackSamplingViewDashboard(final String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_DASHBOARD, attributes);
    }

    public void trackSamplingViewFacebook() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_FACEBOOK);
    }

    public void trackSamplingViewGachaCardDetails(final String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_GACHA_CARD_DETAILS, attributes);
    }

    public void trackSamplingViewGachaHelp(String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_GACHA_HELP, attributes);
    }

    public void trackSamplingViewGachaMachines() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_GACHA_MACHINES);
    }

    /**
     * The int is sent under "player_turn".
     */
    public void trackSamplingViewGameActive(int pic) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("player_turn", pic);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_GAME_ACTIVE, attributes);
    }

    /**
     * Sent as an int under "game_won", not as a boolean.
     */
    public void trackSamplingViewGameEnded(int won) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("game_won", won);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_GAME_ENDED, attributes);
    }

    public void trackSamplingViewHelp() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_HELP);
    }

    public void trackSamplingViewInbox() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_INBOX);
    }

    public void trackSamplingViewMenu() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_MENU);
    }

    /**
     * Sends the same key as trackSamplingViewProfileOwn, but with no "is_social" attribute.
     */
    public void trackSamplingViewOwnProfile() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_OWN);
    }

    /** The own profile was viewed; isSocial: it carries a Facebook id (the "is_social" of the user properties). */
    public void trackSamplingViewProfileOwn(boolean isSocial) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("is_social", isSocial);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_OWN, attributes);
    }

    public void trackSamplingViewProfileAlbum() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_ALBUM);
    }

    public void trackSamplingViewProfileEdit() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_EDIT);
    }

    public void trackSamplingViewProfileMenuInvite() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_MENU_INVITE);
    }

    public void trackSamplingViewProfileSocial() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_SOCIAL);
    }

    public void trackSamplingViewProfileStats() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_PROFILE_STATS);
    }

    /**
     * The source string is sent under the attribute name "type".
     */
    public void trackSamplingViewProfileThird(String source) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("type", source);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_PROFILE_THIRD, attributes);
    }

    public void trackSamplingViewQuestionFactory() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY);
    }

    public void trackSamplingViewQuestionFactoryMyQuestions() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY_MY_QUESTIONS);
    }

    public void trackSamplingViewQuestionFactoryRate() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY_RATE);
    }

    public void trackSamplingViewQuestionFactorySuggest() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY_SUGGEST);
    }

    public void trackSamplingViewQuestionFactoryTranslate() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_QUESTION_FACTORY_TRANSLATE);
    }

    public void trackSamplingViewRanking() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_RANKING);
    }

    public void trackSamplingViewRankingHistory() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_RANKING_HISTORY);
    }

    public void trackSamplingViewRankingWeek() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_RANKING_WEEK);
    }

    public void trackSamplingViewSendCoupon() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_SEND_COUPON);
    }

    /**
     * The settings view event with one "referal" attribute.
     */
    public void trackSamplingViewSettings(String referal) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", referal);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_SETTINGS, attributes);
    }

    public void trackSamplingViewTwitter() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_NAVIGATION_VIEW_TWITTER);
    }

    /**
     * The referral type is sent as its toString value under "referral", spelled differently from
     * the "referal" attributes elsewhere.
     */
    public void trackShareButtonClicked(final ShareGameReferralType shareGameReferralType) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(ATTRIBUTE_REFERRAL, shareGameReferralType.toString());
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SHARE_GAME_RESULT_EVENT, attributes);
    }

    public void trackSocialGiftSelectFriends() {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_GIFT_SELECT_FRIENDS);
    }

    /**
     * The error and success methods differ only in the text sent as "success": "false" here,
     * "true" below.
     */
    public void trackSocialSendLivesError(final String sentLivesReferal) {
        trackSocialSendLives(sentLivesReferal, "false");
    }

    public void trackSocialSendLivesSuccess(final String sentLivesReferal) {
        trackSocialSendLives(sentLivesReferal, "true");
    }

    /**
     * The tab is sent as "period" and the position as a number.
     */
    public void trackSocialShareRanking(String tab, int rankingPosition) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("period", tab);
        attributes.add("position", rankingPosition);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_SHARE_RANKING, attributes);
    }

    /**
     * Always sends game_type "classic", whatever mode the answer was seen in.
     */
    public void trackViewAnswer() {
        UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add(ATTRIBUTE_GAME_TYPE, CLASSIC);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SAMPLING_VIEW_ANSWER, attributes);
    }

    /**
     * Called only from trackSkipTutorial, after the tutorial type has been checked.
     */
    private static void trackSkipGachaTutorial(final Context context) {
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_SKIP_TUTORIAL);
    }

    /**
     * Counts the active games each time it is called, so the value depends on the dashboard stored
     * at that moment.
     */
    private void trackOutOfLivesEvent(final String referralType) {
        UserInfoAttributes attributes = new UserInfoAttributes();
        // Games that are active or waiting for approval; for example, 3 active and 1 pending give
        // 4.
        attributes.add("games_active", countActiveGames(context));
        attributes.add("referal", referralType);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GAMEPLAY_OUT_OF_LIVES, attributes);
    }

    /**
     * Counts the crowns in the player's crown list. A game with two crowns in the list returns 2.
     */
    private static int countCrownsWon(final GameDTO gameDTO) {
        // The whole chain from game to crown list sits inside one try block, so a null anywhere
        // along it ends up in the catch.
        try {
            return gameDTO.getMyPlayerInfo().getCrowns().size();
        } catch (NullPointerException e) {
            return 0;
        }
    }

    @NonNull
    private static String getMediaType(@NonNull QuestionType questionType) {
        String type = questionType.toString().toLowerCase(Locale.US);
        // NORMAL becomes "text"; any other type keeps its lowercased name, so a value whose
        // toString is FOO becomes "foo".
        return QuestionType.NORMAL.equals(questionType) ? "text" : type;
    }

    /**
     * isWin is checked first, so a game flagged both as won and as resigned is reported as "won".
     */
    private static String getMatchResult(GameDTO game) {
        // A game not won is "give_up" only when it ended by resignation, otherwise "lost".
        return game.isWin() ? "won" : game.isResigned() ? "give_up" : "lost";
    }

    /**
     * A game that is not random is labeled "friend", in the same way as the opponent attribute in
     * trackPowerUpUse.
     */
    private String getOpponentLabel(GameDTO game) {
        return game.isRandomGame() ? "random" : "friend";
    }

    /**
     * Maps five power-ups to short labels; SWAP_QUESTION is sent as "skip" and DOUBLE_CHANCE as
     * "chance".
     */
    private static String getPowerUpName(PowerUp powerUp) {
        switch (powerUp) {
            case BOMB:
                return "bomb";
            case DOUBLE_CHANCE:
                return "chance";
            case EXTRA_TIME:
                return "time";
            case SWAP_QUESTION:
                return "skip";
            case RIGHT_ANSWER:
                return "right_answer";
            // Any other power-up is sent as "error", so a new enum value stays visible in the data
            // instead of failing the call.
            default:
                return "error";
        }
    }

    /**
     * The context parameter is not read; the dashboard comes from the data source factory.
     */
    private static int countActiveGames(Context context) {
        // The dashboard must not be null, since getGames is called on it right away.
        final DashboardDTO dashboard = PreguntadosDataSourceFactory.provideDataSource().getLocalDashboard();
        int activeGamesCount = 0;

        // A null game list counts as 0 active games; an empty list also gives 0.
        if (dashboard.getGames() != null)
            for (GameDTO game : dashboard.getGames())
                activeGamesCount += game.isActive() || game.isPendingApproval() ? 1 : 0;

        return activeGamesCount;
    }

    /**
     * The list must be non-null; an empty list gives 0.
     */
    private static int countObtainedAchievements(final List<AchievementDTO> achievements) {
        int count = 0;
        for (AchievementDTO achievement : achievements) {
            // Calling equals on the constant makes a null status simply not match.
            if (AchievementDTO.Status.OBTAINED.equals(achievement.getStatus()))
                count++;
        }
        return count;
    }

    /**
     * Adds the won and lost counts of both modes, for example 10 + 5 + 2 + 3 = 20 games; the int
     * sum overflows only above Integer.MAX_VALUE.
     */
    private static int countGamesPlayed(final ProfileStatisticsDTO stats) {
        return stats.getGames_won() + stats.getGames_lost() + stats.getDuelGamesLost() + stats.getDuelGamesWon();
    }

    /**
     * Only seven fixed quantities have a label; any other quantity, such as 7 or 100, becomes
     * "error".
     */
    private static String getGemsProductName(final int quantity) {
        switch (quantity) {
            case 3:
                return "3GEMS";
            case 5:
                return "5GEMS";
            case 12:
                return "12GEMS";
            case 32:
                return "32GEMS";
            // 50 and 300 always carry the PROMO suffix, whatever promo flag the caller passes.
            case 50:
                return "50GEMSPROMO";
            case 135:
                return "135GEMS";
            case 300:
                return "300GEMSPROMO";
            default:
                return "error";
        }
    }

    /**
     * Builds the label from the quantity, for example 250 with no promo gives "250X", and 250 with
     * a promo gives "250X PROMO".
     */
    private static String getCoinsProductName(final int quantity, final boolean promo) {
        final String productName = "%dX";
        final String promoSuffix = " PROMO";
        // The suffix is joined to the format string before formatting; Locale.US keeps the digits
        // the same on every device.
        return String.format(Locale.US, productName + (promo ? promoSuffix : ""), quantity);
    }

    /**
     * Maps a lives product to a fixed label: a quantity of 10, 30 or 50 gives "10L", "30L" or
     * "50L", and other quantities depend on the branches below.
     */
    private static String getLivesProductName(final ProductDTO product) {
        final int quantity = product.getQuantity();
        String productName;
        switch (quantity) {
            case 5:
                // A quantity of 5 has two meanings: a LIFE item gives "5L", any other item type
                // gives "increase_5".
                productName = ProductDTO.AppItemType.LIFE.equals(product.getAppItemType()) ? "5L" : "increase_5";
                break;
            case 10:
                productName = "10L";
                break;
            case 30:
                productName = "30L";
                break;
            case 50:
                productName = "50L";
                break;
            // The price chooses the label here: 99.0 or more gives "infinite99", while for example
            // 49.0 gives "infinite".
            case -1:
                // a quantity of -1 stands for infinite lives
                productName = product.getPrice() >= 99.0F ?
                        "infinite99" :
                        "infinite";

                break;
            // Any quantity not listed, such as 20, is sent as "error".
            default:
                productName = "error";
                break;
        }
        return productName;
    }

    /**
     * Shared by the success and error methods; "success" is sent as the text "true" or "false",
     * not as a boolean.
     */
    private void trackSocialSendLives(final String sentLivesReferal, final String sentLivesSuccess) {
        final UserInfoAttributes attributes = new UserInfoAttributes();
        attributes.add("referal", sentLivesReferal);
        attributes.add("success", sentLivesSuccess);
        UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.SOCIAL_SEND_EXTRA_LIVE, attributes);
    }

    /**
     * Each of the seven known steps sends its own STEP key; any other step sends nothing.
     */
    private static void trackGachaTutorialStep(Context context, TutorialState tutorialState) {
        // Steps are compared by reference. The four dashboard steps map to STEP_1 to STEP_4 and
        // the three machine-room steps to STEP_5 to STEP_7, in the order the else-if chain tests
        // them.
        if (DashboardGachaStep.SLOT_2_READY_TO_CLAIM == tutorialState.getStep()) {
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_1);
        } else if (DashboardGachaStep.SLOT_2_CLAIMED == tutorialState.getStep()) {
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_2);
        } else if (DashboardGachaStep.SLOT_1_READY_TO_CLAIM == tutorialState.getStep()) {
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_3);
        } else if (DashboardGachaStep.GET_MORE_CARDS == tutorialState.getStep()) {
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_4);
        } else if (MachineRoomStep.PUSH_MACHINE == tutorialState.getStep()) {
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_5);
        } else if (MachineRoomStep.USE_CARD == tutorialState.getStep()) {
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_6);
        } else if (MachineRoomStep.EQUIP_CARD == tutorialState.getStep()) {
            UserInfoAnalytics.trackCustomEvent(context, PreguntadosUserInfoKey.GACHA_TUTORIAL_STEP_7);
        }
    }

    /**
     * true gives MONETIZATION_GET_SECOND_CHANCE_PRO, false gives MONETIZATION_GET_SECOND_CHANCE.
     */
    private PreguntadosUserInfoKey getSecondChanceKey(boolean isPro) {
        return isPro ?
                PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE_PRO :
                PreguntadosUserInfoKey.MONETIZATION_GET_SECOND_CHANCE;
    }

    /**
     * A compile-time constant, so trackNewAchievements above can use it even though it is declared
     * after that method.
     */
    private static final int sFacebookAchievementId = 1;
    /**
     * The only tutorial type that trackSkipTutorial and trackTutorialState act on, compared with
     * equals.
     */
    public static final String TUTORIAL_GACHA = "tutorial-gacha";

    /**
     * A marker annotation with no members, used to tag tutorial type strings; it declares no list
     * of allowed values.
     */
    public @interface TutorialType {
    }

    /**
     * Holds the placement strings; CLASSIC here has the same text as the outer CLASSIC constant.
     */
    public @interface Placement {
        String CLASSIC = "classic";

        String SINGLE_MODE = "single_mode";

        String SINGLE_MODE_TOPICS = "single_mode_topics";
    }

    /**
     * Validation strings for second-chance events; VIDEO and ERROR have the same text as in
     * VideoValidation.
     */
    public @interface Validation {
        String VIDEO = "video";
        String CREDITS = "credits";
        String COIN = "coins";
        String ERROR = "error";
    }

    /**
     * The validation strings that trackMonetizationGetSecondChance accepts; the text of VIDEO and
     * ERROR matches Validation.
     */
    public @interface VideoValidation {
        String VIDEO = "video";
        String ERROR = "error";
        String DISMISS = "dismiss";
    }

    /**
     * A marker annotation with no members, used on the validation parameter of trackExtraSpinUse.
     */
    public @interface RespinType {
    }
}
