/*
 * Holds the analytics event names and attribute keys for single mode topics as string constants.
 * They are grouped into two nested holder classes, each with a private constructor and a single
 * INSTANCE, and the outer class follows the same pattern.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.analytics;

public final class Events {

    public static final Events INSTANCE = new Events();

    private Events() {
    }

    /**
     * Event names sent to analytics. Every one except usePowerUp carries the smt_ prefix.
     */
    public static final class Actions {

        public static final String gameOver = "smt_game_over";
        public static final String renewAttemptsFinished = "smt_renew_attempts_finished";
        public static final String clickRenewAttempts = "smt_click_renew_attempts";
        public static final String showRenewAttempts = "smt_show_renew_attempts";
        public static final String showCollect = "smt_show_collect";
        public static final String collect = "smt_collect";
        public static final String showEventCollect = "smt_show_event_collect";
        public static final String collectEvent = "smt_collect_event_reward";
        /**
         * The constant is named showTimeout but its string value reads time_over; match tracked
         * data by the value.
         */
        public static final String showTimeout = "smt_show_time_over";
        public static final String clickButton = "smt_click_button";
        public static final String showButton = "smt_show_button";
        public static final String usePowerUp = "Gameplay - Use PU";
        public static final Actions INSTANCE = new Actions();

        private Actions() {
        }
    }

    public static final class Attributes {

        public static final String placement = "single_mode_topics";
        public static final String category = "category";
        public static final String currency = "currency";
        public static final String amount = "amount";
        /**
         * The step field maps to the key "iteration", so search tracked data by the string value
         * rather than by the field name.
         */
        public static final String step = "iteration";
        public static final String success = "is_success";
        public static final String hasBadge = "has_badge";
        public static final String correctAnswers = "correct_answers";
        public static final String isRewardCollected = "reward_collected";
        public static final String gameType = "game_type";
        public static final String powerUpType = "PU_type";
        public static final Attributes INSTANCE = new Attributes();

        private Attributes() {
        }

    }
}
