/*
 * Defines the fixed set of ad analytics event keys and the parameter names sent with them. The
 * keys are private constants created once when the class loads. They are reached three ways:
 * through the shared Companion's getters, through the AppAdEvents aliases, or through the static
 * forwarders that build key arrays. events() returns all twenty keys and firebaseEvents() returns
 * the seven "eter_" keys. Parameters holds only string constants. Nothing here changes after class
 * initialization, so every access point yields the same key instances.
 */
package com.drabenex.preguntados.ads.v2.core.tracker;

import com.drabenex.useranalytics.UserInfoKey;

public final class AdMetrics {

    /**
     * Each string is handed to the UserInfoKey constructor, so editing one changes the key it
     * builds; the formats differ ("Gameplay - Second Chance" versus snake case) and must be kept
     * exactly as written.
     */
    private static final AdUserInfoKey SECOND_CHANCE_PRO_CLICK_BUTTON = new AdUserInfoKey("gpy_second_chance_pro_click_button");
    private static final AdUserInfoKey SECOND_CHANCE_CLICK_BUTTON = new AdUserInfoKey("gpy_second_chance_click_button");
    private static final AdUserInfoKey GAMEPLAY_SECOND_CHANCE = new AdUserInfoKey("Gameplay - Second Chance");
    private static final AdUserInfoKey GAMEPLAY_SECOND_CHANCE_PRO = new AdUserInfoKey("Gameplay - Second Chance Pro");
    private static final AdUserInfoKey MONETIZATION_INTERSTITIAL_NO_READY = new AdUserInfoKey("mon_interstitial_no_ready");
    private static final AdUserInfoKey MONETIZATION_INTERSTITIAL_IMPRESSION = new AdUserInfoKey("mon_interstitial");
    private static final AdUserInfoKey MONETIZATION_AD_REWARD_NO_READY = new AdUserInfoKey("mon_rewarded_no_ready");
    private static final AdUserInfoKey MONETIZATION_BANNER_IMPRESSION = new AdUserInfoKey("mon_banner");
    private static final AdUserInfoKey AB_MONETIZATION_BANNER_IMPRESSION = new AdUserInfoKey("ab_mon_banner");
    private static final AdUserInfoKey COLLECT_GACHA_CLICK_BUTTON = new AdUserInfoKey("gch_boost_click_button");
    private static final AdUserInfoKey MONETIZATION_VIDEO_REWARD = new AdUserInfoKey("mon_rewarded");
    private static final AdUserInfoKey DEFAULT_BANNER_IMPRESSION = new AdUserInfoKey("default_banner_impression");
    private static final AdUserInfoKey DEFAULT_BANNER_CLICK = new AdUserInfoKey("default_banner_click");
    /**
     * The seven keys from here down are the only ones firebaseEvents() returns; all twenty keys
     * above appear in events().
     */
    private static final AdUserInfoKey AD_IMPRESSION = new AdUserInfoKey("eter_ad_impression");
    private static final AdUserInfoKey AD_REQUEST = new AdUserInfoKey("eter_ad_request");
    private static final AdUserInfoKey AD_LOADED = new AdUserInfoKey("eter_ad_loaded");
    private static final AdUserInfoKey AD_FAILED = new AdUserInfoKey("eter_ad_failed");
    private static final AdUserInfoKey AD_CLICKED = new AdUserInfoKey("eter_ad_click");
    private static final AdUserInfoKey AD_FAILED_SHOW = new AdUserInfoKey("eter_ad_failed_show");
    private static final AdUserInfoKey AD_INTENTION_SHOW = new AdUserInfoKey("eter_ad_intention_show");

    /**
     * The only Companion instance, since its constructor is private; the static methods below
     * forward to it so callers need not go through this field.
     */
    public static final Companion Companion = new Companion();

    /**
     * Delegates to Companion.events(), which allocates a new array on each call, so a caller may
     * reorder or overwrite its copy without affecting other callers.
     */
    public static final UserInfoKey[] events() {
        return Companion.events();
    }

    /**
     * Same delegation for the seven-key subset; the result is also a fresh array per call.
     */
    public static final UserInfoKey[] firebaseEvents() {
        return Companion.firebaseEvents();
    }

    /**
     * Returns the same instance as AppAdEvents.MONETIZATION_INTERSTITIAL_IMPRESSION, not the "no
     * ready" key.
     */
    public static final AdUserInfoKey interstitialImpressionEvent() {
        return Companion.interstitialImpressionEvent();
    }

    /**
     * Getters read AdMetrics' private statics directly; calling one forces AdMetrics to initialize
     * first, so none of them can return null.
     */
    public static final class Companion {
        private Companion() {
        }

        public final AdUserInfoKey getSECOND_CHANCE_PRO_CLICK_BUTTON() {
            return SECOND_CHANCE_PRO_CLICK_BUTTON;
        }

        public final AdUserInfoKey getSECOND_CHANCE_CLICK_BUTTON() {
            return SECOND_CHANCE_CLICK_BUTTON;
        }

        public final AdUserInfoKey getGAMEPLAY_SECOND_CHANCE() {
            return GAMEPLAY_SECOND_CHANCE;
        }

        public final AdUserInfoKey getGAMEPLAY_SECOND_CHANCE_PRO() {
            return GAMEPLAY_SECOND_CHANCE_PRO;
        }

        public final AdUserInfoKey getMONETIZATION_INTERSTITIAL_NO_READY() {
            return MONETIZATION_INTERSTITIAL_NO_READY;
        }

        public final AdUserInfoKey getMONETIZATION_INTERSTITIAL_IMPRESSION() {
            return MONETIZATION_INTERSTITIAL_IMPRESSION;
        }

        public final AdUserInfoKey getMONETIZATION_AD_REWARD_NO_READY() {
            return MONETIZATION_AD_REWARD_NO_READY;
        }

        public final AdUserInfoKey getMONETIZATION_BANNER_IMPRESSION() {
            return MONETIZATION_BANNER_IMPRESSION;
        }

        public final AdUserInfoKey getAB_MONETIZATION_BANNER_IMPRESSION() {
            return AB_MONETIZATION_BANNER_IMPRESSION;
        }

        public final AdUserInfoKey getCOLLECT_GACHA_CLICK_BUTTON() {
            return COLLECT_GACHA_CLICK_BUTTON;
        }

        public final AdUserInfoKey getMONETIZATION_VIDEO_REWARD() {
            return MONETIZATION_VIDEO_REWARD;
        }

        public final AdUserInfoKey getDEFAULT_BANNER_IMPRESSION() {
            return DEFAULT_BANNER_IMPRESSION;
        }

        public final AdUserInfoKey getDEFAULT_BANNER_CLICK() {
            return DEFAULT_BANNER_CLICK;
        }

        /**
         * The getters below follow a different order from the field declarations, which has no
         * effect on what they return.
         */
        public final AdUserInfoKey getAD_CLICKED() {
            return AD_CLICKED;
        }

        public final AdUserInfoKey getAD_IMPRESSION() {
            return AD_IMPRESSION;
        }

        public final AdUserInfoKey getAD_LOADED() {
            return AD_LOADED;
        }

        public final AdUserInfoKey getAD_REQUEST() {
            return AD_REQUEST;
        }

        public final AdUserInfoKey getAD_FAILED() {
            return AD_FAILED;
        }

        public final AdUserInfoKey getAD_FAILED_SHOW() {
            return AD_FAILED_SHOW;
        }

        public final AdUserInfoKey getAD_INTENTION_SHOW() {
            return AD_INTENTION_SHOW;
        }

        /**
         * Order is app keys first, then the seven "eter_" keys; within that group AD_FAILED comes
         * before AD_IMPRESSION, unlike the field order. Adding a key to the class does not add it
         * here, so new keys must be listed explicitly.
         */
        public final UserInfoKey[] events() {
            return new UserInfoKey[]{
                    getSECOND_CHANCE_PRO_CLICK_BUTTON(),
                    getSECOND_CHANCE_CLICK_BUTTON(),
                    getGAMEPLAY_SECOND_CHANCE(),
                    getGAMEPLAY_SECOND_CHANCE_PRO(),
                    getMONETIZATION_INTERSTITIAL_NO_READY(),
                    getMONETIZATION_INTERSTITIAL_IMPRESSION(),
                    getMONETIZATION_AD_REWARD_NO_READY(),
                    getMONETIZATION_BANNER_IMPRESSION(),
                    getAB_MONETIZATION_BANNER_IMPRESSION(),
                    getCOLLECT_GACHA_CLICK_BUTTON(),
                    getMONETIZATION_VIDEO_REWARD(),
                    getDEFAULT_BANNER_IMPRESSION(),
                    getDEFAULT_BANNER_CLICK(),
                    getAD_CLICKED(),
                    getAD_FAILED(),
                    getAD_IMPRESSION(),
                    getAD_LOADED(),
                    getAD_REQUEST(),
                    getAD_FAILED_SHOW(),
                    getAD_INTENTION_SHOW()
            };
        }

        /**
         * Every key here is also in events(), so a caller that merges both lists sees these seven
         * twice unless it removes duplicates.
         */
        public final UserInfoKey[] firebaseEvents() {
            return new UserInfoKey[]{
                    getAD_CLICKED(),
                    getAD_FAILED(),
                    getAD_IMPRESSION(),
                    getAD_LOADED(),
                    getAD_REQUEST(),
                    getAD_FAILED_SHOW(),
                    getAD_INTENTION_SHOW()
            };
        }

        /**
         * Equivalent to getMONETIZATION_INTERSTITIAL_IMPRESSION(), i.e. the key built from
         * "mon_interstitial".
         */
        public final AdUserInfoKey interstitialImpressionEvent() {
            return getMONETIZATION_INTERSTITIAL_IMPRESSION();
        }
    }

    /**
     * The app's own ad event keys, as callers name them (AdMetrics.AppAdEvents.DEFAULT_BANNER_CLICK);
     * they are the same keys that events() lists.
     */
    public static final class AppAdEvents {
        /**
         * These are reference copies of the private fields, so comparing an alias with the
         * matching getter by == is true. Reading them triggers AdMetrics' initialization before
         * this class finishes its own, so none is null. Only thirteen keys are aliased; the
         * "eter_" keys are reachable only through Companion.
         */
        public static final AdUserInfoKey SECOND_CHANCE_PRO_CLICK_BUTTON = AdMetrics.SECOND_CHANCE_PRO_CLICK_BUTTON;
        public static final AdUserInfoKey SECOND_CHANCE_CLICK_BUTTON = AdMetrics.SECOND_CHANCE_CLICK_BUTTON;
        public static final AdUserInfoKey GAMEPLAY_SECOND_CHANCE = AdMetrics.GAMEPLAY_SECOND_CHANCE;
        public static final AdUserInfoKey GAMEPLAY_SECOND_CHANCE_PRO = AdMetrics.GAMEPLAY_SECOND_CHANCE_PRO;
        public static final AdUserInfoKey MONETIZATION_INTERSTITIAL_NO_READY = AdMetrics.MONETIZATION_INTERSTITIAL_NO_READY;
        public static final AdUserInfoKey MONETIZATION_INTERSTITIAL_IMPRESSION = AdMetrics.MONETIZATION_INTERSTITIAL_IMPRESSION;
        public static final AdUserInfoKey MONETIZATION_AD_REWARD_NO_READY = AdMetrics.MONETIZATION_AD_REWARD_NO_READY;
        public static final AdUserInfoKey MONETIZATION_BANNER_IMPRESSION = AdMetrics.MONETIZATION_BANNER_IMPRESSION;
        public static final AdUserInfoKey AB_MONETIZATION_BANNER_IMPRESSION = AdMetrics.AB_MONETIZATION_BANNER_IMPRESSION;
        public static final AdUserInfoKey COLLECT_GACHA_CLICK_BUTTON = AdMetrics.COLLECT_GACHA_CLICK_BUTTON;
        public static final AdUserInfoKey MONETIZATION_VIDEO_REWARD = AdMetrics.MONETIZATION_VIDEO_REWARD;
        public static final AdUserInfoKey DEFAULT_BANNER_IMPRESSION = AdMetrics.DEFAULT_BANNER_IMPRESSION;
        public static final AdUserInfoKey DEFAULT_BANNER_CLICK = AdMetrics.DEFAULT_BANNER_CLICK;

        /**
         * Private constructor; the class serves only as a holder for static aliases.
         */
        private AppAdEvents() {
        }
    }

    /**
     * Parameter names used alongside the event keys. AD_PLACEMENT and PLACEMENT hold the same
     * string, so either constant produces an identical parameter name.
     */
    public final static class Parameters {

        public final static String OPPONENT = "opponent";
        public final static String OPPONENT_FRIEND = "friend";
        public final static String OPPONENT_RANDOM = "random";
        public final static String IS_CROWN_QUESTION = "is_crown_question";
        public final static String AD_SERVER = "ad_mediator";
        public final static String REWARD_TYPE = "reward_type";
        public final static String PLACEMENT = "placement";
        public final static String SCORE = "score";
        public final static String TOTAL_SLOTS_COLLECTED = "total_slots_collected";
        public final static String GAME_ID = "game_id";
        public final static String AD_NETWORK = "ad_network";
        public final static String AD_UNIT_ID = "ad_unit_id";
        public final static String AD_RESPONSE_MESSAGE = "response_message";
        public final static String AD_TYPE = "ad_type";
        public final static String AD_CAUSAL_EVENT = "causal_event";
        public final static String AD_SPACE = "ad_space";
        public final static String AD_PLACEMENT = "placement";
        public final static String AD_ERROR_CODE = "error_code";

        /**
         * The nested Companion declares nothing, so this instance exposes no members.
         */
        @SuppressWarnings("unused")
        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

        }

        /**
         * Declared after Companion but still a compile-time constant, so its position does not
         * affect its value or when it becomes available.
         */
        public final static String TOWER_LEVEL = "tower_level";
    }
}
