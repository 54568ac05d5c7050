/*
 * Holds the string constants used for analytics: Attributes names the event parameters and Actions
 * names the events themselves. The outer class and both nested classes have private constructors
 * and expose a single INSTANCE. Callers therefore read the constants statically and never build
 * new instances.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain.analytics;

public final class Events {
    public static final Events INSTANCE = new Events();

    private Events() {
    }

    public static final class Attributes {
        public static final Attributes INSTANCE = new Attributes();
        public static final String error = "error";
        public static final String placement = "single_mode_topics";
        public static final String amount = "amount";
        public static final String currency = "currency";
        public static final String gameType = "game_type";
        public static final String channel = "channel";
        /**
         * The field is called step, but the key it sends is "iteration".
         */
        public static final String step = "iteration";
        public static final String success = "is_success";
        public static final String correctAnswers = "correct_answers";
        public static final String category = "category";
        public static final String hasBadge = "has_badge";
        public static final String isRewardCollected = "reward_collected";
        public static final String powerUpType = "PU_type";
        public static final String url = "url";


        /**
         * Sent under the bare key "id", which is separate from the channel attribute key.
         */
        public static final String channelId = "id";

        private Attributes() {
        }

    }

    public static final class Actions {
        public static final Actions INSTANCE = new Actions();
        public static final String showRenewAttempts = "smt_show_renew_attempts";
        public static final String clickRenewAttempts = "smt_click_renew_attempts";
        public static final String renewAttemptsFinished = "smt_renew_attempts_finished";
        public static final String showTimeout = "smt_show_time_over";
        public static final String gameOver = "smt_game_over";
        public static final String collect = "smt_collect";
        /**
         * Unlike the other actions, this value has no smt_ prefix and contains spaces.
         */
        public static final String usePowerUp = "Gameplay - Use PU";
        public static final String specialCategoryImageError = "smt_special_category_image_error";
        public static final String showButton = "smt_show_button";
        public static final String clickButton = "smt_click_button";
        public static final String showCollect = "smt_show_collect";
        public static final String showEventCollect = "smt_show_event_collect";
        public static final String collectEvent = "smt_collect_event_reward";

        private Actions() {
        }
    }
}
